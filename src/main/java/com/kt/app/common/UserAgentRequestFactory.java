package com.kt.app.common;

import com.a.a.r;
import com.a.a.x;
import com.a.a.y;
import com.kt.support.net.model.RequestConfig;
import com.kt.support.net.request.factory.RequestFactory;
import com.kt.support.net.response.ResponseParser;

class UserAgentRequestFactory implements RequestFactory {
    @Override
    public <T> r<T> createRequest(RequestConfig requestConfig, Class<T> cls, ResponseParser responseParser, y<T> listener, x errorListener) {
        // The user agent is read from the default WebView each time a request is built.
        requestConfig.addParam("User-Agent", APPlication.getInstance().getDefaultWebView().getUserAgent());
        // Wrapping in AuthRetryRequest gives every request from this factory the E008/E011
        // handling.
        return new AuthRetryRequest(this, requestConfig, cls, responseParser, listener, errorListener);
    }
}
