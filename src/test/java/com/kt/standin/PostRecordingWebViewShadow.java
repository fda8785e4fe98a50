package com.kt.standin;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's web view, the host here, keeps the URLs the app loads but not the ones it posts;
 * this one keeps the last POST too, so a test sees the request the app hands the page.
 */
@Implements(WebView.class)
public class PostRecordingWebViewShadow extends ShadowWebView {
    private String postUrl;
    private byte[] postData;

    @Implementation
    protected void postUrl(String url, byte[] data) {
        postUrl = url;
        postData = data;
    }

    /** The last URL posted to view and its body, as "url?body" ("url" alone without one). */
    public static String lastPost(WebView view) {
        PostRecordingWebViewShadow shadow = Shadow.extract(view);
        return shadow.postUrl == null ? null
                : shadow.postData == null ? shadow.postUrl : shadow.postUrl + "?" + new String(shadow.postData);
    }
}
