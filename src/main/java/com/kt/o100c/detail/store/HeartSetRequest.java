package com.kt.o100c.detail.store;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.ApiEndpoint;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.util.handler.Task;
import com.kt.support.wire.Wire;

/**
 * Sends the store heart set or unset. heartChecked is written by the response listener, not here.
 */
class HeartSetRequest implements Task {

    final StoreDetailFragment owner;
    final boolean liked;
    final String storeId;

    HeartSetRequest(StoreDetailFragment owner, boolean liked, String storeId) {
        this.owner = owner;
        this.liked = liked;
        this.storeId = storeId;
    }

    @Override
    public void execute() {
        ApiEndpoint api = ApiEndpoint.STORE_LIKE_SET;
        // The User-Agent matches the default web view's. setYn carries the requested state as "Y"
        // or "N"; the other params are fixed codes.
        Wire.getInstance().newRequest(api.getFullUrl())
                .addHeader("User-Agent", APPlication.getInstance().getDefaultWebView().getUserAgent())
                .addParam("favorTpCd", "10")
                .addParam("setYn", liked ? "Y" : "N")
                .addParam("contsTpCd", "10")
                .addParam("storeNo", storeId)
                .setResponseClass(RequestBean.class)
                .setListener(new HeartSetResponseListener(this))
                .setErrorListener(new HeartSetErrorListener(this))
                .send();
    }

}
