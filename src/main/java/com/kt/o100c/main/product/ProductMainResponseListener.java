/*
 * Applies a main product response: on success with a product list it applies any hash tags and
 * appends the products, otherwise it only logs. Whatever the outcome, it stops the swipe refresh
 * spinner at the end.
 */
package com.kt.o100c.main.product;

import com.android.volley.Response;
import com.kt.o100c.net.bean.RequestProductMainListBean;
import com.kt.o100c.util.log.AppLog;

class ProductMainResponseListener implements Response.Listener<RequestProductMainListBean> {

    final ProductMainLoader loader;

    ProductMainResponseListener(ProductMainLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(RequestProductMainListBean response) {
        if (response.isSuccess()) {
            if (response.body.products != null) {
                // Tags are applied only when products are also present; a response with tags but
                // no products changes nothing.
                if (response.body.tags != null) {
                    loader.fragment.applyHashTags(response.body.tags);
                }

                loader.fragment.productAdapter.addProducts(response.body.products);
                loader.fragment.productAdapter.notifyDataSetChanged();
            }
            else {
                AppLog.logInfo(loader.fragment.TAG, String.format("products count : 0"));
            }
        }
        else {
            AppLog.logInfo(loader.fragment.TAG,
                    String.format("errorCode : %s, errorMsg : %s", response.header.errorCode, response.header.errorMsg));
        }

        if (loader.fragment.refreshLayout.isRefreshing()) {
            loader.fragment.refreshLayout.setRefreshing(false);
        }
    }
}
