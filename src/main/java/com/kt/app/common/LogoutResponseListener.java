/*
 * Handles the server's reply to a logout request. It hides the progress view. On success it resets
 * fonts, clears the auto-login flag, shows a toast, returns to home and refreshes the buttons. On
 * failure it shows the permit dialog.
 */
package com.kt.app.common;

import android.view.View;
import android.widget.Toast;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.R;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.toast.ToastUtils;

class LogoutResponseListener implements Response.Listener<RequestBean> {

    final SettingsActivity activity;

    LogoutResponseListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onResponse(RequestBean requestBean) {
        // Hidden first, so the spinner goes away whether the logout succeeded or failed.
        this.activity.progressView.setVisibility(View.GONE);
        if (requestBean.isSuccess()) {
            AppLog.logInfo("SettingsActivity", "Logout success");
            APPlication.getInstance().initFonts();
            // Auto-login is cleared so that a later start does not sign the user back in.
            APPlication.getInstance().getAppInitializer().setAutoLogined(false);
            ToastUtils.makeText(this.activity, this.activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
            AppUtils.goHome(this.activity);
            // Runs after goHome, so this screen's buttons also reflect the logged-out state.
            this.activity.updateButtonState();
            return;
        }
        AppLog.logInfo("SettingsActivity", "Logout failed");
        // The request itself succeeded, so there is no network error. An empty VolleyError is
        // passed to the dialog.
        AppUtils.showPermitDialog(this.activity, new VolleyError());
    }
}
