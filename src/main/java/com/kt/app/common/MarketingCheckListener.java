/*
 * Handles the talk (marketing) switch. It undoes the toggle when offline; otherwise it sends the
 * settings request with the push flag set to false.
 */
package com.kt.app.common;

import android.widget.CompoundButton;

class MarketingCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivity activity;

    MarketingCheckListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (!this.activity.checkNetwork()) {
            this.activity.talkSwitch.setChecked(!z);
        } else {
            // false marks this request as the talk-switch change. SettingsResponseListener and the
            // error listener use the flag to pick which switch they act on.
            this.activity.setSettingInfo(false);
        }
    }
}
