/*
 * Sends one store list request and hands the answer to StoreResponseCallback. Coordinates are
 * fixed when loadStore builds the task, while the area number, tag flag and paging cursor are read
 * from the fragment when the task runs. The user agent of the app's default web view is sent as
 * the User-Agent header.
 */
package com.kt.o100c.main.store;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.ApiEndpoint;
import com.kt.o100c.net.bean.RequestStoreBean;
import com.kt.o100c.util.handler.Task;
import com.kt.support.wire.Wire;

class StoreRequestTask implements Task {

    final StoreListFragment fragment;
    final String lon;
    final String lat;

    StoreRequestTask(StoreListFragment fragment, String lon, String lat) {
        this.fragment = fragment;
        this.lon = lon;
        this.lat = lat;
    }

    @Override
    public void execute() {

        ApiEndpoint api = ApiEndpoint.STORE_GET;
        Wire.getInstance()
                .newRequest(api.getFullUrl())
                .addHeader("User-Agent", APPlication.getInstance().getDefaultWebView().getUserAgent())
                .addParam("tagListYn", fragment.showTagList ? "Y" : "N")
                .addParam("areaNo", fragment.areaNo)
                .addParam("myLon", lon)
                .addParam("myLat", lat)
                .addParam("contKey", fragment.contKey)
                .addParam("contStd", fragment.contStd)
                .setResponseClass(RequestStoreBean.class)
                .setListener(new StoreResponseCallback(this))
                .send();
    }
}
