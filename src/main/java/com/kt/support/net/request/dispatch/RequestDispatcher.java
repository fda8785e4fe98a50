package com.kt.support.net.request.dispatch;

import com.a.a.ad;
import com.a.a.r;
import com.a.a.u;

public class RequestDispatcher implements Dispatcher {

    @Override
    public <T> void dispatch(u requestQueue, r<T> request) {
        // A null queue does not throw. The request is passed to deliverError with a message that
        // names the request.
        if(requestQueue != null) {
            requestQueue.a(request);
        } else {
            deliverError(request, "RequestQueue is null. It cannot execute the request of " + request.toString() + ".");
        }
    }

    private <T> void deliverError(r<T> request, String message) {
        request.b(new ad(message));
    }
}
