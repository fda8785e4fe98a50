/*
 * A Volley error listener for the settings request. It logs the error under the SettingsActivity
 * tag and lets AppUtils.showPermitDialog present it with the stored context.
 */
package com.kt.app.common;

import android.content.Context;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.log.AppLog;

final class SettingsErrorListener implements Response.ErrorListener {

	final Context context;

	SettingsErrorListener(Context context) {

		this.context = context;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		AppLog.logInfo("SettingsActivity", "VolleyError error = " + error);

		AppUtils.showPermitDialog(context, error);
	}

}
