package com.kt.support.net.request.dispatch;

import com.a.a.r;
import com.a.a.u;

/**
 * Implementations decide what a null queue means; RequestDispatcher reports it as an error on the
 * request.
 */
public interface Dispatcher {
    <T> void dispatch(u requestQueue, r<T> request);
}
