/*
 * A Task that fetches cover detail for the owning fragment's coverId. It sends the id as cvrNo to
 * the COVERDETAIL_GET endpoint, with the default web view's user agent, and parses the reply as
 * RequestCoverDetailBean. Success and failure go to the two listener classes, which reach the
 * fragment through this object's owner.
 */
package com.kt.o100c.detail.cover;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.ApiEndpoint;
import com.kt.o100c.net.bean.RequestCoverDetailBean;
import com.kt.o100c.util.handler.Task;
import com.kt.support.wire.Wire;

class CoverDetailRequest implements Task {
    final CoverDetailFragment owner;

    CoverDetailRequest(CoverDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        ApiEndpoint method = ApiEndpoint.COVERDETAIL_GET;
        Wire.getInstance()
            .newRequest(method.getFullUrl())
            .addHeader("User-Agent", APPlication.getInstance().getDefaultWebView().getUserAgent())
            .addParam("cvrNo", owner.coverId)
            .setResponseClass(RequestCoverDetailBean.class)
            .setListener(new CoverDetailResponseListener(this))
            .setErrorListener(new CoverDetailErrorListener(this))
            .send();
    }
}
