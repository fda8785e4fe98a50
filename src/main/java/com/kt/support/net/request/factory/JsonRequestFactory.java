package com.kt.support.net.request.factory;

import com.a.a.r;
import com.a.a.x;
import com.a.a.y;
import com.kt.support.net.model.RequestConfig;
import com.kt.support.net.request.JsonRequest;
import com.kt.support.net.response.ResponseParser;

/**
 * Every call builds a new JsonRequest bound to the given config, parser and listeners. Nothing is
 * cached or shared between calls.
 */
public class JsonRequestFactory implements RequestFactory {

    @Override
    public <T> r<T> createRequest(RequestConfig requestConfig, Class<T> responseType, ResponseParser parser,
                                       y<T> responseListener, x errorListener) {
        return new JsonRequest<>(requestConfig, responseType, parser, responseListener, errorListener);
    }
}
