/*
 * Task that requests the main product feed with tagListYn=Y and the default web view's user agent,
 * then hands the reply to ProductMainResponseListener or a failure to ProductMainErrorListener,
 * both of which reach the fragment through this loader.
 */
package com.kt.o100c.main.product;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.ApiEndpoint;
import com.kt.o100c.net.bean.RequestProductMainListBean;
import com.kt.o100c.util.handler.Task;
import com.kt.support.wire.Wire;

class ProductMainLoader implements Task {

    final ProductMainFragment fragment;

    ProductMainLoader(ProductMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        ApiEndpoint endpoint = ApiEndpoint.PRODUCTMAIN_GET;
        Wire.getInstance()
                .newRequest(endpoint.getFullUrl())
                .addHeader("User-Agent", APPlication.getInstance().getDefaultWebView().getUserAgent())
                .addParam("tagListYn", "Y")
                .setResponseClass(RequestProductMainListBean.class)
                .setListener(new ProductMainResponseListener(this))
                .setErrorListener(new ProductMainErrorListener(this))
                .send();
    }
}
