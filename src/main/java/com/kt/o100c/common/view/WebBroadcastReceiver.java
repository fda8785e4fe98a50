/*
 * Receives broadcasts carrying logout or auto-login requests and forwards each one as a JavaScript
 * call loaded into the owner's web view. The two extras are checked independently, so one intent
 * can trigger both calls, with logout first.
 */
package com.kt.o100c.common.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.web.common.WebUtil;

class WebBroadcastReceiver extends BroadcastReceiver {

    final WebViewHost owner;

    WebBroadcastReceiver(WebViewHost webViewHost) {
        this.owner = webViewHost;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String logoutReq = intent.getExtras().getString("BROADCAST_EXTRA_LOGOUT_REQ");
            String setautologinReq = intent.getExtras().getString("BROADCAST_EXTRA_SET_AUTOLOGIN_REQ");

            AppLog.logInfo("DefaultWebView", "onReceive() logoutReq = " + logoutReq
                    + ", setAutoLoginReq = " + setautologinReq);

            // Any non-empty value in the logout extra triggers the call; the value itself is not
            // passed on.
            if (!TextUtils.isEmpty(logoutReq)) {
                String script = WebUtil.buildJsCall("scheme.common.logout");
                // A built script that comes back empty is not loaded.
                if (!TextUtils.isEmpty(script)) {
                    owner.webView.loadUrl(script);
                }
            }
            if (!TextUtils.isEmpty(setautologinReq)) {
                String script;

                // The boolean argument extra, which defaults to false when absent, picks the
                // string argument passed to setAutoLogin, for example "true" when it is set.
                if (intent.getBooleanExtra("BROADCAST_EXTRA_SET_AUTOLOGIN_REQ_ARG", false)) {
                    script = WebUtil.buildJsCallWithArgs("scheme.common.setAutoLogin", "true");
                } else {
                    script = WebUtil.buildJsCallWithArgs("scheme.common.setAutoLogin", "false");
                }
                if (!TextUtils.isEmpty(script)) {
                    owner.webView.loadUrl(script);
                }
            }
        }
    }
}
