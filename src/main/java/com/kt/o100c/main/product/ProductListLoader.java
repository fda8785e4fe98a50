/*
 * Task that sends one product list request with the fragment's current continuation key, sort code
 * and search tag, using the default web view's user agent. Both listeners keep this loader, so
 * replies can be matched against the fragment's latest request.
 */
package com.kt.o100c.main.product;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.ApiEndpoint;
import com.kt.o100c.net.bean.RequestProductListBean;
import com.kt.o100c.util.handler.Task;
import com.kt.support.wire.Wire;

class ProductListLoader implements Task {

    final ProductListFragment fragment;

    ProductListLoader(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        ApiEndpoint endpoint = ApiEndpoint.PRODUCTLIST_GET;
        // The fragment's values are read when the task runs, not when it is posted.
        Wire.getInstance()
                .newRequest(endpoint.getFullUrl())
                .addHeader("User-Agent", APPlication.getInstance().getDefaultWebView().getUserAgent())
                .addParam("contKey", fragment.contKey)
                .addParam("sortTpCd", fragment.sortTypeCode)
                .addParam("searchTagNm", fragment.searchTagName)
                .setResponseClass(RequestProductListBean.class)
                .setListener(new ProductListCallback(this))
                .setErrorListener(new ProductListErrorListener(this))
                .send();
    }
}
