package com.kt.support.wire;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.kt.support.net.request.JsonRequest;
import com.kt.support.net.request.dispatch.Dispatcher;
import com.kt.support.net.request.factory.RequestFactory;
import com.kt.support.net.response.ResponseParser;

/**
 * Entry point of the request layer: newRequest starts a request, which the request factory
 * builds, the response parser reads and the dispatcher hands to the queue.
 */
public class Wire {

    private static Wire instance;

    private final RequestQueue requestQueue;
    private final RequestFactory requestFactory;
    private final ResponseParser responseParser;
    private final Dispatcher dispatcher;
    private final boolean debug;

    Wire(RequestQueue requestQueue, RequestFactory requestFactory, ResponseParser responseParser,
         Dispatcher dispatcher, boolean debug) {
        this.requestQueue = requestQueue;
        this.requestFactory = requestFactory;
        this.responseParser = responseParser;
        this.dispatcher = dispatcher;
        this.debug = debug;
    }

    public static void setInstance(Wire wire) {
        instance = wire;
    }

    public static Wire getInstance() {
        return instance;
    }

    /**
     * Every request goes out as a POST: the callers send form parameters.
     */
    public WireRequest<Object> newRequest(String url) {
        return new WireRequest<>(this, url);
    }

    <T> void send(WireRequest<T> wireRequest) {
        Request<T> request = requestFactory.createRequest(wireRequest.config, wireRequest.responseType,
                responseParser, wireRequest.listener, wireRequest.errorListener);
        if (request instanceof JsonRequest) {
            ((JsonRequest<T>) request).setDebug(debug);
        }
        dispatcher.dispatch(requestQueue, request);
    }
}
