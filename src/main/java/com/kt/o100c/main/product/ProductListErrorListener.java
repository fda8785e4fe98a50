/*
 * Handles a failed product list request: it clears the loading flag, hides the progress view and
 * stops the refresh spinner, and shows the permit dialog only when contKey is empty, that is, for
 * a first-page load.
 */
package com.kt.o100c.main.product;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.AppUtils;

class ProductListErrorListener implements Response.ErrorListener {

    final ProductListLoader loader;

    ProductListErrorListener(ProductListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Leaves the fragment untouched, so an older failure cannot clear the state of a newer
        // request.
        if (loader != loader.fragment.latestRequest) {
            return;
        }
        loader.fragment.loading = false;
        loader.fragment.progressView.setVisibility(View.GONE);
        if (loader.fragment.refreshLayout.isRefreshing()) {
            loader.fragment.refreshLayout.setRefreshing(false);
        }

        if (TextUtils.isEmpty(loader.fragment.contKey)) {
            AppUtils.showPermitDialog(loader.fragment.getActivity(), error);
        }
    }
}
