package com.kt.support.net.request;

import android.util.Log;

import com.a.a.aa;
import com.a.a.f;
import com.a.a.n;
import com.a.a.r;
import com.a.a.w;
import com.a.a.x;
import com.a.a.y;
import com.kt.support.net.model.RequestConfig;
import com.kt.support.net.response.ResponseParser;
import com.kt.support.wire.response.BodyDecoder;

import java.util.Map;

/**
 * Request whose response is parsed into responseType by the given ResponseParser. Headers and
 * params are read from the RequestConfig at the time the request asks for them.
 */
public class JsonRequest<T> extends r<T> {
    private boolean debug;
    private RequestConfig requestConfig;
    private Class<T> responseType;
    private ResponseParser parser;
    private y<T> listener;
    private aa retryPolicy;

    public JsonRequest(RequestConfig requestConfig, Class<T> responseType, ResponseParser parser, y<T> responseListener,
                       x errorListener) {
        super(requestConfig.getMethod().getCode(), requestConfig.getUrl(), errorListener);
        this.requestConfig = requestConfig;
        this.responseType = responseType;
        this.parser = parser;
        this.listener = responseListener;
        retryPolicy = new f(15 * 1000, 0, 1f);
        a(retryPolicy);
    }

    // Parses the raw response into the target type, logging it in chunks when debugging
    @Override
    protected w<T> a(n response) {
        if(debug){
            try {
                Log.d("Wire", "Response header: " + response.c);
                String body = "Response (" + requestConfig.getUrl() + ") : " + BodyDecoder.decodeBody(response);
                // The body is logged in pieces of 2000 characters. For example, a 4500-character
                // body gives lines of 2000, 2000 and 500.
                final int chunkSize = 2 * 1000;
                int bodyLength = body.length();
                for (int i = 0; i < bodyLength; i += chunkSize) {
                    int n = Math.min(bodyLength - i, chunkSize);
                    Log.d("Wire", body.substring(i, i + n));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Parsing runs whether debug is on or off, and whether the debug logging succeeded or not.
        return parser.parse(response, responseType);
    }

    // Delivers the parsed result to the listener
    @Override
    protected void a(T response) {
        listener.a(response);
    }

    public void setDebug(boolean debug){
        this.debug = debug;
    }

    // Request headers
    @Override
    public Map<String, String> i() {
        return requestConfig.getHeaders();
    }

    // Request parameters
    @Override
    protected Map<String, String> n() {
        return requestConfig.getParams();
    }
}
