/*
 * Handles a failed main product request by logging the error message and stopping the swipe
 * refresh spinner if it is running; the feed is left as it is.
 */
package com.kt.o100c.main.product;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.log.AppLog;

class ProductMainErrorListener implements Response.ErrorListener {

    final ProductMainLoader loader;

    ProductMainErrorListener(ProductMainLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.logDebugDetail(loader.fragment.TAG, "onErrorResponse : " + error.getLocalizedMessage());
        if (loader.fragment.refreshLayout.isRefreshing()) {
            loader.fragment.refreshLayout.setRefreshing(false);
        }
    }
}
