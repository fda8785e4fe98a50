package com.kt.app.common;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.log.AppLog;

/**
 * Error callback that, unlike SettingsVolleyErrorListener, leaves every switch untouched.
 */
class SettingsErrorListener2 implements x {

    final SettingsActivity activity;

    SettingsErrorListener2(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void a(ad volleyError) {
        this.activity.progressView.setVisibility(8);
        AppLog.logInfo("SettingsActivity", "VolleyError error = " + volleyError);
        AppUtils.showPermitDialog(this.activity, volleyError);
    }
}
