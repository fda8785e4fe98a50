/*
 * Receives the answer from the auto-login confirmation dialog that AutoLoginCheckListener opens.
 * It either broadcasts the enable request or quietly switches the toggle back off. In both cases
 * it re-enables the switch that the check listener disabled before showing the dialog.
 */
package com.kt.app.common;

import android.content.Intent;
import android.os.Message;

import android.view.View;
import com.kt.o100c.util.dialog.WebConfirmCallback;
import com.kt.o100c.util.handler.CallbackPoster;
import com.kt.o100c.util.log.AppLog;

class AutoLoginDialogListener implements WebConfirmCallback {

    final AutoLoginCheckListener listener;

    AutoLoginDialogListener(AutoLoginCheckListener autoLoginCheckListener) {
        this.listener = autoLoginCheckListener;
    }

    @Override
    public void onResult(int i) {
        AppLog.logInfo("SettingsActivity", "WebConfirmDialog onDateSelected() permit = " + i);
        // Result 0 re-enables the switch and sends the enable request; a cancel turns the switch
        // back off, quietly, and re-enables it.
        if (i != 0) {
            // The listener is detached first. Otherwise setChecked(false) would run
            // AutoLoginCheckListener's off branch and broadcast a disable request for a change
            // that never happened.
            this.listener.activity.autoLoginSwitch.setOnCheckedChangeListener(null);
            this.listener.activity.autoLoginSwitch.setChecked(false);
            this.listener.activity.autoLoginSwitch.setOnCheckedChangeListener(this.listener);
            this.listener.activity.autoLoginSwitch.setEnabled(true);
        } else {
            this.listener.activity.autoLoginSwitch.setEnabled(true);
            AppLog.logInfo("SettingsActivity", "OK");
            // This is the same broadcast the off path sends, but with the argument set to true.
            Intent intent = new Intent("BROADCAST_MSG_WEBVIEW");
            intent.putExtra("BROADCAST_EXTRA_SET_AUTOLOGIN_REQ", "BROADCAST_EXTRA_SET_AUTOLOGIN_REQ");
            intent.putExtra("BROADCAST_EXTRA_SET_AUTOLOGIN_REQ_ARG", true);
            AppLog.logInfo("SettingsActivity", "auto login set () true");
            this.listener.activity.sendBroadcast(intent, "com.kt.o100c.mypermission");
            this.listener.activity.progressView.setVisibility(View.VISIBLE);
            Message obtain = Message.obtain();
            obtain.what = 0;
            // The progress view and the 10-second delayed what=0 message match the disable path in
            // AutoLoginCheckListener.
            new CallbackPoster(this.listener.activity, this.listener.activity).sendDelayed(obtain, 10000L);
        }
    }
}
