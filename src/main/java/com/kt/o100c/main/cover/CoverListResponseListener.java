package com.kt.o100c.main.cover;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.net.bean.RequestCoverListBean;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.log.AppLog;

/**
 * Appends a successful batch to the fragment's items and ends the loading state after every
 * outcome of the latest request; answers to an earlier one are dropped.
 */
class CoverListResponseListener implements Response.Listener<RequestCoverListBean> {

    final CoverListRequest loader;

    CoverListResponseListener(CoverListRequest loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(RequestCoverListBean result) {
        if (loader != loader.fragment.latestRequest) {
            return;
        }

        if (result.isSuccess()) {
            if (result.body.items != null) {
                // Kept for the next CoverListRequest.
                loader.fragment.contKey = result.body.contKey;
                int previousItemCount= loader.fragment.items.size();
                int previousRowCount = loader.fragment.adapter.getItemCount();
                int newItemCount = result.body.items.size();
                loader.fragment.items.addAll(result.body.items);

                // The empty view shows only when both counts are zero, e.g. 0 + 0; with 4 + 0 it
                // stays hidden.
                loader.fragment.emptyView.setVisibility(previousItemCount + newItemCount > 0 ? View.GONE : View.VISIBLE);
                // The adapter counts rows of two covers: a half-filled last row takes the first new
                // cover, and the rows after it are new.
                if (previousItemCount % 2 != 0) {
                    loader.fragment.adapter.notifyItemChanged(previousRowCount - 1);
                }
                loader.fragment.adapter.notifyItemRangeInserted(previousRowCount, loader.fragment.adapter.getItemCount() - previousRowCount);

            } else {
                loader.fragment.emptyView.setVisibility(loader.fragment.items.isEmpty() ? View.VISIBLE : View.GONE);
                AppLog.logInfo(loader.fragment.TAG, String.format("cover count : 0"));
            }
        } else {
            AppLog.logInfo(loader.fragment.TAG, String.format("errorCode : %s, errorMsg : %s", result.header.errorCode, result.header.errorMsg));

            // As in CoverListErrorListener, the dialog is shown only while contKey is empty.
            if (TextUtils.isEmpty(loader.fragment.contKey)) {
                AppUtils.showPermitDialog(loader.fragment.getActivity(), new VolleyError());
            }
        }
        loader.fragment.loading = false;
        loader.fragment.progressView.setVisibility(View.GONE);
        if (loader.fragment.refreshLayout.isRefreshing()) {
            loader.fragment.refreshLayout.setRefreshing(false);
        }
    }
}
