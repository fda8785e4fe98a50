/*
 * Ends CoverListFragment's loading state when its latest cover-list request fails; failures of
 * superseded requests are ignored.
 */
package com.kt.o100c.main.cover;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.AppUtils;

class CoverListErrorListener implements Response.ErrorListener {

    final CoverListRequest loader;

    CoverListErrorListener(CoverListRequest loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The comparison is by reference, so any newer CoverListRequest stored as latestRequest
        // makes this one stale.
        if (loader != loader.fragment.latestRequest) {
            return;
        }
        loader.fragment.loading = false;
        loader.fragment.progressView.setVisibility(View.GONE);
        if (loader.fragment.refreshLayout.isRefreshing()) {
            loader.fragment.refreshLayout.setRefreshing(false);
        }
        // The permit dialog appears only while no continuation key is held; a failed later page
        // only stops the spinners.
        if (TextUtils.isEmpty(loader.fragment.contKey)) {
            AppUtils.showPermitDialog(loader.fragment.getActivity(), error);
        }
    }
}
