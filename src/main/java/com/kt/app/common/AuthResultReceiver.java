/*
 * Receives the results of the logout and auto-login requests as broadcasts and applies them to the
 * settings screen it was built with. It first hides the progress view. It then reads the logout
 * result extra and the auto-login result extra separately, so one intent can carry either one or
 * both. The progress view it hides is the one the auto-login listeners show when they broadcast
 * their request.
 */
package com.kt.app.common;

import android.view.View;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import android.widget.Toast;
import com.android.volley.VolleyError;
import com.kt.o100c.R;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.toast.ToastUtils;

class AuthResultReceiver extends BroadcastReceiver {

    final SettingsActivity activity;

    AuthResultReceiver(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.logInfo("SettingsActivity", "onReceive() intent = " + intent);
        // Hidden before the intent is checked, so even a null intent clears the spinner.
        this.activity.progressView.setVisibility(View.GONE);
        if (intent != null) {
            String string = intent.getExtras().getString("BROADCAST_EXTRA_LOGOUT_RESULT");
            String string2 = intent.getExtras().getString("BROADCAST_EXTRA_SET_AUTOLOGIN_RESULT");
            if (string != null) {
                AppLog.logInfo("SettingsActivity", "logoutResult = " + string);
                // Only "OK" and "FAIL" are acted on. Any other non-null value is only logged,
                // though the button state below is still refreshed.
                if ("OK".equals(string)) {
                    AppLog.logInfo("SettingsActivity", "Logout success");
                    APPlication.getInstance().initFonts();
                    ToastUtils.makeText(this.activity, this.activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
                    AppUtils.goHome(this.activity);
                } else if ("FAIL".equals(string)) {
                    AppLog.logInfo("SettingsActivity", "Logout failed!!");
                    ToastUtils.makeText(this.activity, this.activity.getString(R.string.logout_failed), Toast.LENGTH_SHORT).show();
                }
                // Runs for every non-null logout result, so the login button matches whatever
                // state the logout left behind.
                this.activity.updateButtonState();
            }
            if (string2 != null) {
                AppLog.logInfo("SettingsActivity", "autoLoginResult = " + string2);
                if ("OK".equals(string2)) {
                    AppLog.logInfo("SettingsActivity", "autoLoginResult success : isChecked = " + this.activity.autoLoginSwitch.isChecked());
                    // The stored Y/N value comes from the switch's current position, not from the
                    // broadcast. The switch is expected to already show the state that was
                    // requested.
                    if (this.activity.autoLoginSwitch.isChecked()) {
                        APPlication.getInstance().getAppInitializer().setAutoLoginSet("Y");
                    } else {
                        APPlication.getInstance().getAppInitializer().setAutoLoginSet("N");
                    }
                } else if ("FAIL".equals(string2)) {
                    AppLog.logInfo("SettingsActivity", "autoLoginResult failed!!");
                    // A failed auto-login change has no network error object, so an empty
                    // VolleyError is passed to the permit dialog.
                    AppUtils.showPermitDialog(this.activity, new VolleyError());
                }
            }
        }
    }
}
