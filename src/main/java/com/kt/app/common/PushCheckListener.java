/*
 * Handles the push switch. It undoes the toggle when offline; otherwise it sends the settings
 * request with the push flag set to true.
 */
package com.kt.app.common;

import android.widget.CompoundButton;

class PushCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivity activity;

    PushCheckListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (!this.activity.checkNetwork()) {
            this.activity.pushSwitch.setChecked(!z);
        } else {
            // true marks this as the push change, so the response listener shows the agree result
            // for push.
            this.activity.setSettingInfo(true);
        }
    }
}
