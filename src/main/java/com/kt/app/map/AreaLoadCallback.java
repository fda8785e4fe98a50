/*
 * Fetches the area list from the server. execute sends a request to the AREA_GET endpoint with the
 * default WebView's user agent and area-type code "11", and parses the reply into a
 * RequestAreaListBean. The result goes to AreaResponseListener and failures go to
 * AreaVolleyErrorListener, and both reach MapAreaController through the owner field.
 */
package com.kt.app.map;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.ApiEndpoint;
import com.kt.o100c.net.bean.RequestAreaListBean;
import com.kt.o100c.util.handler.Task;
import com.kt.support.wire.Wire;

class AreaLoadCallback implements Task {
    final MapAreaController owner;

    AreaLoadCallback(MapAreaController owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
	    ApiEndpoint endPoint = ApiEndpoint.AREA_GET;
        Wire.getInstance().newRequest(endPoint.getFullUrl())
                .addHeader("User-Agent", APPlication.getInstance().getDefaultWebView().getUserAgent())
                .addParam("areaSctCd", "11")
                .setResponseClass(RequestAreaListBean.class)
                .setListener(new AreaResponseListener(this))
                .setErrorListener(new AreaVolleyErrorListener(this))
                .send();
    }
}
