package com.kt.support.wire.response;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

/**
 * Turns a response body into text, in the charset its Content-Type header names.
 */
public final class BodyDecoder {

    private BodyDecoder() {
    }

    public static String decodeBody(NetworkResponse response) throws UnsupportedEncodingException {
        return new String(response.data, HttpHeaderParser.parseCharset(response.headers));
    }
}
