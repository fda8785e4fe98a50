/*
 * Login button handler. When the network is available, it logs out a logged-in user through the
 * settings activity. Otherwise it opens the login web page and expects a result back.
 */
package com.kt.app.common;

import android.text.TextUtils;
import android.view.View;

import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;

class LoginClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    LoginClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        // When offline the click has no effect here.
        if (this.activity.checkNetwork()) {
            if (APPlication.getInstance().getAppInitializer().isLoggedIn()) {
                this.activity.setLogOut();
            } else if (!TextUtils.isEmpty(WebPage.LOGIN.getFullUrl())) {
                // Request code 1001 is what the settings activity receives back when the login
                // page finishes.
                DetailActivity.startWebForResult(this.activity, 1001, "login", WebPage.LOGIN.getFullUrl());
            }
        }
    }
}
