/*
 * Accumulates one call's settings: headers and form parameters go into a RequestConfig fixed to
 * POST, while the response class and both listeners sit in package-visible fields. Each setter
 * returns the request so calls chain, and send() passes the whole object to the Wire that created
 * it, which reads those fields.
 */
package com.kt.support.wire;

import com.android.volley.Response;
import com.kt.support.net.model.HttpMethod;
import com.kt.support.net.model.RequestConfig;

import java.util.Map;

/**
 * One request being built: headers, form parameters, the class the body is parsed into and the
 * listeners the result goes to. send() hands it to its Wire.
 */
public class WireRequest<T> {

    private final Wire wire;
    final RequestConfig config;
    Class<T> responseType;
    Response.Listener<T> listener;
    Response.ErrorListener errorListener;

    WireRequest(Wire wire, String url) {
        this.wire = wire;
        this.config = new RequestConfig(url, HttpMethod.POST);
    }

    public WireRequest<T> addHeader(String key, String value) {
        config.addHeader(key, value);
        return this;
    }

    public WireRequest<T> addParam(String key, String value) {
        config.addParam(key, value);
        return this;
    }

    public WireRequest<T> setParams(Map<String, String> params) {
        config.addParams(params);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <R> WireRequest<R> setResponseClass(Class<R> responseType) {
        // Retypes this same object rather than copying it, so headers and parameters set earlier
        // are kept; call it before setListener so the listener can be typed for R.
        WireRequest<R> request = (WireRequest<R>) this;
        request.responseType = responseType;
        return request;
    }

    public WireRequest<T> setListener(Response.Listener<T> listener) {
        this.listener = listener;
        return this;
    }

    public WireRequest<T> setErrorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public void send() {
        wire.send(this);
    }
}
