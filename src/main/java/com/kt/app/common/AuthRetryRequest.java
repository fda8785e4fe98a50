/*
 * Builds a JSON request whose parse step checks the server's error code before the response is
 * delivered. The request factory creates it with the user-agent header already added. Two codes
 * are turned into Volley errors, and a follow-up task is posted to the main thread: E008 opens the
 * login page, and E011 hands the parsed bean to a network-error task.
 */
package com.kt.app.common;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.util.AppUtils;
import com.kt.support.net.model.RequestConfig;
import com.kt.support.net.request.JsonRequest;
import com.kt.support.net.response.ResponseParser;

class AuthRetryRequest extends JsonRequest {

    final UserAgentRequestFactory factory;

    AuthRetryRequest(UserAgentRequestFactory userAgentRequestFactory, RequestConfig requestConfig, Class cls, ResponseParser responseParser, Response.Listener listener, Response.ErrorListener errorListener) {
        super(requestConfig, cls, responseParser, listener, errorListener);
        this.factory = userAgentRequestFactory;
    }

    // Error codes E008 and E011 turn the response into an error and start follow-up handling on the main thread
    @Override
    protected Response parseNetworkResponse(NetworkResponse networkResponse) {
        // The parent class does the actual JSON parsing. This method only inspects the result that
        // comes back.
        Response response = super.parseNetworkResponse(networkResponse);
        // Null responses and results that are not a RequestBean pass through unchanged.
        if (response != null && response.result instanceof RequestBean) {
            RequestBean requestBean = (RequestBean) response.result;
            if ("E008".equals(requestBean.header.errorCode)) {
                // Because an error Response is returned, Volley calls the error listener, not the
                // success listener, for this request.
                response = Response.error(new AppVolleyError());
                // Parsing runs on a Volley worker thread, so any UI work has to be posted to the
                // main thread.
                AppUtils.runOnMainThread(new RelogRunnable(this));
            } else if ("E011".equals(requestBean.header.errorCode)) {
                response = Response.error(new AppVolleyError());
                AppUtils.runOnMainThread(new NetErrorTask(this, requestBean));
            }
        }
        return response;
    }
}
