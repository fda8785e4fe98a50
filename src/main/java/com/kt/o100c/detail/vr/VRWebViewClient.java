/*
 * Web client for the VR page that, when a page finishes loading, pushes the current azimuth to it
 * through reloadPage and then hides the progress view. It passes the delegator it is given to
 * WebClient; VRWebActivity passes null.
 */
package com.kt.o100c.detail.vr;

import android.view.View;
import android.webkit.WebView;

import com.kt.o100c.detail.common.DetailDelegator;
import com.kt.o100c.web.common.WebClient;

class VRWebViewClient extends WebClient {

    final VRWebActivity activity;

    VRWebViewClient(VRWebActivity activity, DetailDelegator delegatorRef) {
        super(delegatorRef);
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        // Sends the azimuth as soon as the page can run its script, before the loading view is
        // hidden.
        activity.reloadPage();

        // 웹 로딩 완료후, 로딩뷰 감춘다.
        activity.progressView.setVisibility(View.GONE);
    }
}
