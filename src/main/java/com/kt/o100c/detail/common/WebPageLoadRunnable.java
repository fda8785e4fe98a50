/*
 * Runs on the UI thread once the page reports its content height. It resizes the web view to the
 * full screen width and that height in pixels.
 */
package com.kt.o100c.detail.common;


import com.kt.o100c.util.log.AppLog;

class WebPageLoadRunnable implements java.lang.Runnable {
    final WebDetailFragment fragment;
    final float height;

    WebPageLoadRunnable(WebDetailFragment fragment, float height) {
        this.fragment = fragment;
        this.height = height;
    }

    @Override
    public void run() {
        AppLog.logInfo(fragment.TAG2, "onWebPageLoad() height" + height + ", webview height = " + fragment.webView.getContentHeight());
        if (height > 0.0F) {
            // The web view's own params are resized, so they keep the type its parent needs.
            android.view.ViewGroup.LayoutParams param = fragment.webView.getLayoutParams();
            param.width = fragment.getResources().getDisplayMetrics().widthPixels;
            // For example, height 500 at density 2.0 gives 1000 pixels. A height of 0 or less
            // leaves the size unchanged.
            param.height = (int) (height * fragment.getResources().getDisplayMetrics().density);
            fragment.webView.setLayoutParams(param);
        }
    }
}
