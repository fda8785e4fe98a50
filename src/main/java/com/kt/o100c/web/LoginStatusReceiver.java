/*
 * Reacts to a login-change broadcast for the menu screen by bringing its web view back to the
 * my-page main URL. If that page is already showing, it is reloaded so it renders with the new
 * login state. Otherwise the page is loaded fresh.
 */
package com.kt.o100c.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kt.o100c.constants.WebPage;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.web.common.WebViewCustom;

class LoginStatusReceiver extends BroadcastReceiver {
    final MenuWebActivity activity;

    LoginStatusReceiver(MenuWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.logDebugDetail("MenuWebActivity", "onReceive() intent = " + intent);
        String loginChanged;
        // Acts only when the broadcast carries the login-changed extra. Its value is logged and
        // not otherwise used.
        if (intent != null && (loginChanged = intent.getExtras().getString("BROADCAST_EXTRA_LOGIN_CHANGED")) != null) {
            AppLog.logDebugDetail("MenuWebActivity", "loginChanged = " + loginChanged);
            WebViewCustom menuWebVeiw = activity.webViewManager.getWebView();
            String loadedUrl = menuWebVeiw.getUrl();

            if (loadedUrl != null && loadedUrl.contains(WebPage.getMypageMain.getFullUrl())) {
                AppLog.logDebugDetail("MenuWebActivity", "Login status changed : reload");
                menuWebVeiw.reload();
            } else {
                AppLog.logDebugDetail("MenuWebActivity", "Login status changed : load url");
                menuWebVeiw.loadUrl(WebPage.getMypageMain.getFullUrl());
            }
        }
    }
}
