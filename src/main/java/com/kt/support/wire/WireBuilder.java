/*
 * Gathers a context, a request factory, a response parser and a debug flag through chained
 * setters, then build() makes a Volley request queue from the context and hands it, with the
 * factory, the parser and a new RequestDispatcher, to a Wire. Each build() call creates its own
 * queue and dispatcher, while the factory and parser objects are passed on as they are.
 */
package com.kt.support.wire;

import android.content.Context;

import com.android.volley.toolbox.Volley;
import com.kt.support.net.request.dispatch.RequestDispatcher;
import com.kt.support.net.request.factory.JsonRequestFactory;
import com.kt.support.net.request.factory.RequestFactory;
import com.kt.support.net.response.GsonResponseParser;
import com.kt.support.net.response.ResponseParser;

/**
 * Builds a Wire on a Volley queue of the given context. Unset parts default to JsonRequestFactory,
 * GsonResponseParser and RequestDispatcher.
 */
public class WireBuilder {

    private final Context context;
    private RequestFactory requestFactory = new JsonRequestFactory();
    private ResponseParser responseParser = new GsonResponseParser();
    /**
     * False unless setDebug is called; the builder only passes it on to the Wire.
     */
    private boolean debug;

    public WireBuilder(Context context) {
        this.context = context;
    }

    /**
     * Sets the factory that builds each request.
     */
    public WireBuilder setCacheFactory(RequestFactory requestFactory) {
        this.requestFactory = requestFactory;
        return this;
    }

    public WireBuilder setResponseParser(ResponseParser responseParser) {
        this.responseParser = responseParser;
        return this;
    }

    public WireBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Wire build() {
        return new Wire(Volley.newRequestQueue(context), requestFactory, responseParser,
                new RequestDispatcher(), debug);
    }
}
