package com.kt.support.net.request.factory;

import com.a.a.r;
import com.a.a.x;
import com.a.a.y;
import com.kt.support.net.model.RequestConfig;
import com.kt.support.net.response.ResponseParser;

/**
 * Creates one request for a RequestConfig, parsed by the given parser into responseType.
 */
public interface RequestFactory {
    <T> r<T> createRequest(RequestConfig requestConfig, Class<T> responseType, ResponseParser parser,
                                y<T> responseListener, x errorListener);
}
