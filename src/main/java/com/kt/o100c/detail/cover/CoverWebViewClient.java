package com.kt.o100c.detail.cover;

import android.view.View;
import android.webkit.WebView;

import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.web.common.WebClient;

class CoverWebViewClient extends WebClient {
    final CoverDetailFragment owner;

    public CoverWebViewClient(CoverDetailFragment owner) {
        super(null);
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        AppLog.logInfo(owner.tag, "onPageFinished. url : " + url);
        // The JavaScript call needs an interface registered on the web view under the name
        // CoverDetailActivity. With saved state the page is not measured again and the progress is
        // hidden at once.
        if (owner.savedState == null) {
            // ask the page for its content height so the web view can be resized to fit
            owner.webView.loadUrl("javascript:CoverDetailActivity.onWebPageLoad(document.body.scrollHeight)");
        } else {
            owner.fullProgress.setVisibility(View.GONE);
        }
    }
}
