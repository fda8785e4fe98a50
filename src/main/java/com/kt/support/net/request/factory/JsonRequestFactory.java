/*
 * Builds JsonRequest instances, so callers can obtain Volley requests through the RequestFactory
 * interface without naming the concrete class.
 */
package com.kt.support.net.request.factory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.kt.support.net.model.RequestConfig;
import com.kt.support.net.request.JsonRequest;
import com.kt.support.net.response.ResponseParser;

public class JsonRequestFactory implements RequestFactory {

    @Override
    public <T> Request<T> createRequest(RequestConfig requestConfig, Class<T> responseType, ResponseParser parser,
                                       Response.Listener<T> responseListener, Response.ErrorListener errorListener) {
        // Each call makes a new request with the 15-second, no-retry policy set in JsonRequest.
        return new JsonRequest<>(requestConfig, responseType, parser, responseListener, errorListener);
    }
}
