/*
 * Turns a raw Volley network response into a typed success or error result.
 */
package com.kt.support.net.response;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

public interface ResponseParser {
    <T> Response<T> parse(NetworkResponse response, Class<T> responseType);
}
