/*
 * Volley request that sends the URL, method, headers and params held in a RequestConfig and turns
 * the reply into a typed object through a pluggable ResponseParser. Volley calls
 * parseNetworkResponse, then deliverResponse passes the parsed value to the success listener, and
 * errors go to the listener given to the superclass. When debug is set, the headers and the
 * decoded body are logged before parsing.
 */
package com.kt.support.net.request;

import android.util.Log;

import com.android.volley.RetryPolicy;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.kt.support.net.model.RequestConfig;
import com.kt.support.net.response.ResponseParser;
import com.kt.support.wire.response.BodyDecoder;

import java.util.Map;

public class JsonRequest<T> extends Request<T> {
    private boolean debug;
    private RequestConfig requestConfig;
    private Class<T> responseType;
    private ResponseParser parser;
    private Response.Listener<T> listener;
    private RetryPolicy retryPolicy;

    public JsonRequest(RequestConfig requestConfig, Class<T> responseType, ResponseParser parser, Response.Listener<T> responseListener,
                       Response.ErrorListener errorListener) {
        super(requestConfig.getMethod().getCode(), requestConfig.getUrl(), errorListener);
        this.requestConfig = requestConfig;
        this.responseType = responseType;
        this.parser = parser;
        this.listener = responseListener;
        // A 15000 ms timeout, zero retries and a backoff multiplier of 1 mean a slow request fails
        // once instead of being resent.
        retryPolicy = new DefaultRetryPolicy(15 * 1000, 0, 1f);
        setRetryPolicy(retryPolicy);
    }

    // Parses the raw response into the target type, logging it in chunks when debugging
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        if(debug){
            try {
                Log.d("Wire", "Response header: " + response.headers);
                String body = "Response (" + requestConfig.getUrl() + ") : " + BodyDecoder.decodeBody(response);
                // Pieces of 2000 characters, so a 4500-character body logs as 2000, 2000 and 500.
                final int chunkSize = 2 * 1000;
                int bodyLength = body.length();
                for (int i = 0; i < bodyLength; i += chunkSize) {
                    int n = Math.min(bodyLength - i, chunkSize);
                    Log.d("Wire", body.substring(i, i + n));
                }
            } catch (Exception e) {
                // Logging failures are swallowed so the parsing below still runs.
                e.printStackTrace();
            }
        }

        return parser.parse(response, responseType);
    }

    // Delivers the parsed result to the listener
    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    /**
     * Off by default, and it must be set before Volley parses the response to have an effect.
     */
    public void setDebug(boolean debug){
        this.debug = debug;
    }

    // Request headers
    @Override
    public Map<String, String> getHeaders() {
        return requestConfig.getHeaders();
    }

    // Request parameters
    @Override
    protected Map<String, String> getParams() {
        return requestConfig.getParams();
    }
}
