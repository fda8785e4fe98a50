/*
 * Sends one cover main request for CoverFragment. The refresh flag asks for the tag list with
 * tagListYn "Y", and the fragment's contKey selects the batch. Both listeners keep this request so
 * they can read its fragment and its refresh flag.
 */
package com.kt.o100c.main.cover;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.ApiEndpoint;
import com.kt.o100c.net.bean.RequestCoverMainListBean;
import com.kt.o100c.util.handler.Task;
import com.kt.support.wire.Wire;

class CoverMainRequest implements Task {

    final CoverFragment fragment;
    final boolean refresh;

    CoverMainRequest(CoverFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void execute() {
        ApiEndpoint endpoint = ApiEndpoint.COVERMAIN_GET;

        // contKey is read when execute runs, after taskRunner has run the posted task, not when
        // this request object is created.
        Wire.getInstance().newRequest(endpoint.getFullUrl())
                .addHeader("User-Agent", APPlication.getInstance().getDefaultWebView().getUserAgent())
                .addParam("tagListYn", refresh ? "Y" : "N")
                .addParam("contKey", fragment.contKey)
                .setResponseClass(RequestCoverMainListBean.class)
                .setListener(new CoverMainResponseListener(this))
                .setErrorListener(new CoverMainErrorListener(this))
                .send();
    }

}
