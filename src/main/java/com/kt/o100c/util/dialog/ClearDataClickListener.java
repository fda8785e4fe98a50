/*
 * Tears down the app from the config dialog's clear-data row: it dismisses the dialog, clears app
 * data, calls the session manager's finishAll, then kills its own process.
 */
package com.kt.o100c.util.dialog;

import android.os.Process;
import android.view.View;

import com.kt.app.common.APPlication;

class ClearDataClickListener implements View.OnClickListener {
    final ConfigDialog owner;

    ClearDataClickListener(ConfigDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();

        APPlication.getInstance().clearAppData();
        APPlication.getInstance().getSessionManager().finishAll();
        Process.killProcess(Process.myPid());
    }
}
