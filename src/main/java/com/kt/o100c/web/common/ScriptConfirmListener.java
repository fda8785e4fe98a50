/*
 * Runs a stored JavaScript URL in a WebView when a confirmation dialog reports OK.
 */
package com.kt.o100c.web.common;

import android.text.TextUtils;
import android.webkit.WebView;

import com.kt.o100c.util.dialog.WebConfirmCallback;
import com.kt.o100c.util.log.AppLog;

class ScriptConfirmListener implements WebConfirmCallback {

    final WebUrlOverrider owner;
    final String script;
    final WebView webView;

    ScriptConfirmListener(WebUrlOverrider owner, String script, WebView webView) {
        this.owner = owner;
        this.script = script;
        this.webView = webView;
    }

    @Override
    public void onResult(int permit) {
        AppLog.logInfo("WEBOverrideUrl", "WebConfirmDialog onDateSelected() permit = " + permit);

        // 0 means OK and 1 means cancel; any other code is ignored. An empty script or a null
        // WebView skips the load. Loading a javascript: URL runs it in the current page instead of
        // navigating.
        if (permit == 0) {
            AppLog.logInfo("WEBOverrideUrl", "OK : script = " + script);
            if(!TextUtils.isEmpty(script) && webView != null) {
                webView.loadUrl(script);
            }
        } else if (permit == 1) {
            AppLog.logInfo("WEBOverrideUrl", "cancel");
        }
    }
}
