package com.kt.support.net.response;

import com.a.a.a.j;
import com.a.a.n;
import com.a.a.p;
import com.a.a.w;
import com.google.a.k;
import com.kt.support.wire.response.BodyDecoder;

import java.io.UnsupportedEncodingException;

/**
 * Decodes the body to a string and maps it onto responseType. One converter instance is created
 * per parser and reused.
 */
public class GsonResponseParser implements ResponseParser {
    private k gson;

    public GsonResponseParser() {
        gson = new k();
    }

    @Override
    public <T> w<T> parse(n response, Class<T> responseType) {
        try {
            String body = BodyDecoder.decodeBody(response);
            T data = gson.a(body, responseType);

            return w.a(data, j.a(response));
        } catch (UnsupportedEncodingException e) {
            return w.a(new p(e));
        }
    }
}
