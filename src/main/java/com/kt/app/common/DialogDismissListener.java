/*
 * Dialog button handler that only closes the dialog it belongs to. It has no other effect on the
 * settings activity.
 */
package com.kt.app.common;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    DialogDismissListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
