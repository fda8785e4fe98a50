package com.kt.o100c.common.view;

import android.content.Context;
import android.content.IntentFilter;

import com.kt.o100c.web.common.ProgressWebChromeClient;
import com.kt.o100c.web.common.WebClient;
import com.kt.o100c.web.common.WebViewCustom;

/**
 * Owns the app-wide hidden web view: its user agent goes with every request, and it runs the
 * logout and auto-login scripts that BROADCAST_MSG_WEBVIEW asks for.
 */
public class WebViewHost {

    WebViewCustom webView;
    private final Context context;
    private final WebBroadcastReceiver receiver;

    public WebViewHost(Context context) {
        this.context = context;
        webView = new WebViewCustom(context);
        webView.setWebChromeClient(new ProgressWebChromeClient());
        webView.setWebViewClient(new WebClient());
        receiver = new WebBroadcastReceiver(this);
        context.registerReceiver(receiver, new IntentFilter("BROADCAST_MSG_WEBVIEW"), "com.kt.o100c.mypermission", null);
    }

    public WebViewCustom obtainWebView() {
        return webView;
    }

    public void destroyWebView() {
        context.unregisterReceiver(receiver);
        webView.destroy();
    }
}
