/*
 * Volley request factory for the app. Every request it builds gets the default web view's
 * User-Agent header and is wrapped in AuthRetryRequest, so the E008 and E011 handling applies to
 * every request created through it.
 */
package com.kt.app.common;

import com.android.volley.Request;
import com.android.volley.Response;
import com.kt.support.net.model.RequestConfig;
import com.kt.support.net.request.factory.RequestFactory;
import com.kt.support.net.response.ResponseParser;

class UserAgentRequestFactory implements RequestFactory {
    @Override
    public <T> Request<T> createRequest(RequestConfig requestConfig, Class<T> cls, ResponseParser responseParser, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // The header is added to the config before the request is built, so the server sees the
        // same user agent as the app's web pages.
        requestConfig.addHeader("User-Agent", APPlication.getInstance().getDefaultWebView().getUserAgent());
        return new AuthRetryRequest(this, requestConfig, cls, responseParser, listener, errorListener);
    }
}
