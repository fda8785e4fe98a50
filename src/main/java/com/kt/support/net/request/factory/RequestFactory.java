/*
 * Creates a Volley request from a RequestConfig, a target type, a parser and listeners, so the
 * request class can be swapped without changing callers.
 */
package com.kt.support.net.request.factory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.kt.support.net.model.RequestConfig;
import com.kt.support.net.response.ResponseParser;

public interface RequestFactory {
    <T> Request<T> createRequest(RequestConfig requestConfig, Class<T> responseType, ResponseParser parser,
                                Response.Listener<T> responseListener, Response.ErrorListener errorListener);
}
