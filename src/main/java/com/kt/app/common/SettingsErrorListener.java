package com.kt.app.common;

import android.content.Context;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.log.AppLog;

/**
 * Logs under the fixed "SettingsActivity" tag, then passes the error to AppUtils.showPermitDialog.
 */
final class SettingsErrorListener implements x {

	final Context context;

	SettingsErrorListener(Context context) {

		this.context = context;
	}

	@Override
	public void a(ad error) {
		AppLog.logInfo("SettingsActivity", "VolleyError error = " + error);

		AppUtils.showPermitDialog(context, error);
	}

}
