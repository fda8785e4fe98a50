/*
 * Settings button handler that hands the click to the activity's update dialog.
 */
package com.kt.app.common;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showUpdateDialog();
    }
}
