package com.kt.app.common;

import android.view.View;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.log.AppLog;

/**
 * Error callback for a settings change request. isPush picks which switch to revert: push when
 * true, talk otherwise.
 */
class SettingsVolleyErrorListener implements Response.ErrorListener {

    final SettingsActivity activity;

    final boolean isPush;

    SettingsVolleyErrorListener(SettingsActivity settingsActivity, boolean z) {
        this.activity = settingsActivity;
        this.isPush = z;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.progressView.setVisibility(View.GONE);
        AppLog.logInfo("SettingsActivity", "VolleyError error = " + volleyError);
        AppUtils.showPermitDialog(this.activity, volleyError);
        // The toggle already moved before the request went out, so a failure flips it back to the
        // state before the user's change, without its listener sending the request again.
        if (this.isPush) {
            this.activity.pushSwitch.setOnCheckedChangeListener(null);
            this.activity.pushSwitch.setChecked(!this.activity.pushSwitch.isChecked());
            this.activity.pushSwitch.setOnCheckedChangeListener(new PushCheckListener(this.activity));
        } else {
            this.activity.talkSwitch.setOnCheckedChangeListener(null);
            this.activity.talkSwitch.setChecked(this.activity.talkSwitch.isChecked() ? false : true);
            this.activity.talkSwitch.setOnCheckedChangeListener(new MarketingCheckListener(this.activity));
        }
    }
}
