/*
 * Task posted by ProductFragment.requestHeartCheck that sends the like or unlike request for one
 * product. It keeps the requested state and goods id so the response listener can apply that state
 * once the server accepts it.
 */
package com.kt.o100c.detail.product;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.ApiEndpoint;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.util.handler.Task;
import com.kt.support.wire.Wire;

class HeartRequestCallback implements Task {

    final boolean isLike;
    final String goodsId;
    final ProductFragment owner;

    HeartRequestCallback(ProductFragment owner, boolean isHeartChecked, String goodsId){
        this.owner = owner;
        this.isLike = isHeartChecked;
        this.goodsId = goodsId;
    }

    @Override
    public void execute() {
        final ApiEndpoint endpoint = ApiEndpoint.PRODUCT_LIKE_SET;
        // The request reuses the default web view's user agent. setYn is Y for like and N for
        // unlike, and the reply is parsed into a RequestBean.
        Wire.getInstance().newRequest(endpoint.getFullUrl())
                .addHeader("User-Agent", APPlication.getInstance().getDefaultWebView().getUserAgent())
                .addParam("favorTpCd", "10")
                .addParam("setYn", (isLike ? "Y" : "N"))
                .addParam("contsTpCd", "30")
                .addParam("goodsNo", goodsId)
                .setResponseClass(RequestBean.class)
                .setListener(new HeartResponseListener(this))
                .setErrorListener(new HeartErrorListener(this))
                .send();
    }
}
