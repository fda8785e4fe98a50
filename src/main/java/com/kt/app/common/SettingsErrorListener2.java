/*
 * Volley error listener for settings-screen requests. It hides the progress view, logs the error
 * and shows the permit dialog with that error.
 */
package com.kt.app.common;

import android.view.View;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.log.AppLog;

class SettingsErrorListener2 implements Response.ErrorListener {

    final SettingsActivity activity;

    SettingsErrorListener2(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The spinner is cleared before the dialog appears, so the two are never shown together.
        this.activity.progressView.setVisibility(View.GONE);
        AppLog.logInfo("SettingsActivity", "VolleyError error = " + volleyError);
        AppUtils.showPermitDialog(this.activity, volleyError);
    }
}
