package com.kt.o100c.main.product;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.util.log.AppLog;

/**
 * On failure only logs and ends the refresh spinner; products already in the adapter stay as they
 * are.
 */
class ProductMainErrorListener implements x {

    final ProductMainLoader loader;

    ProductMainErrorListener(ProductMainLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(ad error) {
        AppLog.logDebugDetail(loader.fragment.TAG, "onErrorResponse : " + error.getLocalizedMessage());
        if (loader.fragment.refreshLayout.a()) {
            loader.fragment.refreshLayout.setRefreshing(false);
        }
    }
}
