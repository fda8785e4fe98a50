package com.kt.support.net.response;

import com.a.a.n;
import com.a.a.w;

/**
 * Turns a raw response into a typed result; JsonRequest calls it once per response.
 */
public interface ResponseParser {
    <T> w<T> parse(n response, Class<T> responseType);
}
