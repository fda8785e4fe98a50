/*
 * Decodes the response body to text with BodyDecoder and maps the JSON onto the requested class
 * with Gson, wrapping the result with cache metadata parsed from the response headers.
 */
package com.kt.support.net.response;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.support.wire.response.BodyDecoder;

import java.io.UnsupportedEncodingException;

public class GsonResponseParser implements ResponseParser {
    private Gson gson;

    public GsonResponseParser() {
        gson = new Gson();
    }

    @Override
    public <T> Response<T> parse(NetworkResponse response, Class<T> responseType) {
        try {
            String body = BodyDecoder.decodeBody(response);
            T data = gson.fromJson(body, responseType);

            return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset becomes a Volley ParseError, which reaches the request's
            // error listener.
            return Response.error(new ParseError(e));
        }
    }
}
