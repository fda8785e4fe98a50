/*
 * Web client for a child window opened by script. It logs each finished page and otherwise behaves
 * as WebClient, which ProgressWebChromeClient builds with a null delegator.
 */
package com.kt.o100c.web.common;

import android.webkit.WebView;

import com.kt.o100c.detail.common.DetailDelegator;
import com.kt.o100c.util.log.AppLog;

class NewWindowWebClient extends WebClient {
    final ProgressWebChromeClient owner;

    NewWindowWebClient(ProgressWebChromeClient owner, DetailDelegator delegator) {
        super(delegator);
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        AppLog.logVerbose("WEBChromeClient",
                "NewWindow onPageFinished() url=" + url);
        super.onPageFinished(view, url);
    }
}
