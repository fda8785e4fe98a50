/*
 * Click handler for a dialog button. It closes the dialog, opens the market page at the stored URL
 * from the current activity, and then exits the app through the settings activity.
 */
package com.kt.app.common;

import android.content.DialogInterface;

import com.kt.o100c.util.AppUtils;

class ConfirmDismissListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    final String url;

    ConfirmDismissListener(SettingsActivity settingsActivity, String str) {
        this.activity = settingsActivity;
        this.url = str;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        AppUtils.goMarketWithUrl(this.activity.currentActivity, this.url);
        // exitApp runs only after the market page has been started, so the app closes behind it.
        this.activity.exitApp();
    }
}
