/*
 * Hands a built Volley request to a queue for execution.
 */
package com.kt.support.net.request.dispatch;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public interface Dispatcher {
    <T> void dispatch(RequestQueue requestQueue, Request<T> request);
}
