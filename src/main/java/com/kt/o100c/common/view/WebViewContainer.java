/*
 * Builds a custom web view wired to a progress-reporting chrome client and a web client, and keeps
 * it hidden until show is called. Callers reach the view through getWebView, and route the
 * progress bar and the detail callback to the two clients.
 */
package com.kt.o100c.common.view;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.kt.o100c.detail.common.DetailDelegator;
import com.kt.o100c.web.common.ProgressWebChromeClient;
import com.kt.o100c.web.common.WebClient;
import com.kt.o100c.web.common.WebViewCustom;

public class WebViewContainer {

    private WebViewCustom webView;

    private ProgressWebChromeClient chromeClient;

    private WebClient webViewClient;

    private final String tag = "MenuWebView";

    public WebViewContainer(Context context) {
        init(context);
    }

    private void init(Context context) {
        webView = new WebViewCustom(context);

        chromeClient = new ProgressWebChromeClient();
        webView.setWebChromeClient(chromeClient);

        webViewClient = new WebClient();
        webView.setWebViewClient(webViewClient);
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        webView.setVisibility(View.GONE);
    }

    public WebViewCustom getWebView() {
        return webView;
    }

    /**
     * The bar is handed to the chrome client and then hidden right away, whatever its current
     * state.
     */
    public void hideProgressBar(ProgressBar progressBar) {
        chromeClient.setProgressBar(progressBar);
        progressBar.setVisibility(View.GONE);
    }

    public void setDetailCallback(DetailDelegator detailCallback) {
        webViewClient.setDetailCallback(detailCallback);
    }

    public void show() {
        webView.setVisibility(View.VISIBLE);
    }

}
