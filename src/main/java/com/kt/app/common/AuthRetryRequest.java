package com.kt.app.common;

import com.a.a.n;
import com.a.a.w;
import com.a.a.x;
import com.a.a.y;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.util.AppUtils;
import com.kt.support.net.model.RequestConfig;
import com.kt.support.net.request.JsonRequest;
import com.kt.support.net.response.ResponseParser;

class AuthRetryRequest extends JsonRequest {

    final UserAgentRequestFactory factory;

    AuthRetryRequest(UserAgentRequestFactory userAgentRequestFactory, RequestConfig requestConfig, Class cls, ResponseParser responseParser, y listener, x errorListener) {
        super(requestConfig, cls, responseParser, listener, errorListener);
        this.factory = userAgentRequestFactory;
    }

    // Error codes E008 and E011 turn the response into an error and start follow-up handling on the main thread
    @Override
    protected w a(n networkResponse) {
        // The body is parsed first, and only RequestBean results are inspected.
        w response = super.a(networkResponse);
        if (response != null && response.a instanceof RequestBean) {
            RequestBean requestBean = (RequestBean) response.a;
            if ("E008".equals(requestBean.header.errorCode)) {
                // The parsed bean is discarded and an AppVolleyError takes its place.
                response = w.a(new AppVolleyError());
                // UI work cannot start from here, so the login screen is posted to the main
                // thread.
                AppUtils.runOnMainThread(new RelogRunnable(this));
            } else if ("E011".equals(requestBean.header.errorCode)) {
                response = w.a(new AppVolleyError());
                // The bean goes with the task. E008 needs nothing from it.
                AppUtils.runOnMainThread(new NetErrorTask(this, requestBean));
            }
        }
        return response;
    }
}
