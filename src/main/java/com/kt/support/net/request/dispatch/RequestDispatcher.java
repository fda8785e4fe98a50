/*
 * Adds requests to the given Volley queue, or fails them at once through their error listener when
 * no queue exists.
 */
package com.kt.support.net.request.dispatch;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class RequestDispatcher implements Dispatcher {

    @Override
    public <T> void dispatch(RequestQueue requestQueue, Request<T> request) {
        if(requestQueue != null) {
            requestQueue.add(request);
        } else {
            // The request never ran, so its error callback is invoked directly.
            deliverError(request, "RequestQueue is null. It cannot execute the request of " + request.toString() + ".");
        }
    }

    private <T> void deliverError(Request<T> request, String message) {
        request.deliverError(new VolleyError(message));
    }
}
