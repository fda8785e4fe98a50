/*
 * After each page load, applies the scroll position WebDetailFragment saved in onDestroyView. It
 * then clears savedState so the next load keeps its own scroll.
 */
package com.kt.o100c.detail.common;

import android.webkit.WebView;

import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.web.common.WebClient;

class WebPageClient extends WebClient {

    final WebDetailFragment fragment;
    public WebPageClient(WebDetailFragment fragment, DetailDelegator detailDelegator) {
        super(detailDelegator);
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);

        AppLog.logInfo(fragment.TAG2, "onPageFinished() detailBundle = " + fragment.savedState);

        if (fragment.savedState != null) {
            int position = fragment.savedState.getInt("scroll_position", -1);
            // -1 marks that no position was saved.
            if (position != -1) {
                fragment.webView.setScrollY(position);
            }
            fragment.savedState = null;
        }
    }
}
