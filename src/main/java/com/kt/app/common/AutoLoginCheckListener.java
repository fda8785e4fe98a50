/*
 * Handles the auto-login switch on the settings screen. Without network it undoes the toggle.
 * Turning the switch on first shows a confirmation dialog, and AutoLoginDialogListener then
 * finishes the change. Turning it off broadcasts the disable request at once, shows the progress
 * view, and schedules a delayed message. The result comes back later through AuthResultReceiver.
 */
package com.kt.app.common;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;

import com.kt.o100c.R;
import com.kt.o100c.util.dialog.WebConfirmDialogFragment;
import com.kt.o100c.util.handler.CallbackPoster;
import com.kt.o100c.util.log.AppLog;

class AutoLoginCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivity activity;

    AutoLoginCheckListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AppLog.logInfo("SettingsActivity", "switch_auto_login isChecked = " + z);
        AppLog.logInfo("SettingsActivity", "default webview : " + APPlication.getInstance().getDefaultWebView());
        AppLog.logInfo("SettingsActivity", "default webview url : " + APPlication.getInstance().getDefaultWebView().getUrl());
        // When offline, nothing is sent and the switch returns to where it was before the user
        // touched it.
        if (!this.activity.checkNetwork()) {
            this.activity.autoLoginSwitch.setChecked(!z);
        } else if (z) {
            String string = this.activity.getString(R.string.dlg_net_err_title);
            String string2 = this.activity.getString(R.string.autoLoginWarning);
            // The switch stays disabled while the dialog is open, so it cannot be toggled again
            // until AutoLoginDialogListener re-enables it.
            this.activity.autoLoginSwitch.setEnabled(false);
            // currentActivity must be an AppCompatActivity, because the dialog is shown through
            // its support fragment manager.
            WebConfirmDialogFragment.newInstance(new AutoLoginDialogListener(this), string, string2, 2).show(((android.support.v7.app.AppCompatActivity) this.activity.currentActivity).getSupportFragmentManager(), "SettingsActivity");
        } else {
            Intent intent = new Intent("BROADCAST_MSG_WEBVIEW");
            intent.putExtra("BROADCAST_EXTRA_SET_AUTOLOGIN_REQ", "BROADCAST_EXTRA_SET_AUTOLOGIN_REQ");
            intent.putExtra("BROADCAST_EXTRA_SET_AUTOLOGIN_REQ_ARG", false);
            AppLog.logInfo("SettingsActivity", "auto login set () false");
            // Passing a permission limits delivery to receivers that hold
            // "com.kt.o100c.mypermission".
            this.activity.sendBroadcast(intent, "com.kt.o100c.mypermission");
            this.activity.progressView.setVisibility(View.VISIBLE);
            Message obtain = Message.obtain();
            obtain.what = 0;
            // A what=0 message is handed to CallbackPoster with a delay of 10000 ms, which is 10
            // seconds after the request goes out.
            new CallbackPoster(this.activity, this.activity).sendDelayed(obtain, 10000L);
        }
    }
}
