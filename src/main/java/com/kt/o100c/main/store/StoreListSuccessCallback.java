/*
 * Applies a store list response to the fragment when it answers the latest request. A successful
 * body appends its stores and replaces contKey, while an error header is logged and reported as a
 * failure. In every case the fragment then clears loading and stops the spinners.
 */
package com.kt.o100c.main.store;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.net.bean.RequestStoreBean;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.log.AppLog;

class StoreListSuccessCallback implements Response.Listener<RequestStoreBean> {
  final StoreListRequest request;

  StoreListSuccessCallback(StoreListRequest request) {
    this.request = request;
  }

  @Override
  public void onResponse(RequestStoreBean response) {
    if (request != request.fragment.latestRequest)
      return;
    request.fragment.progressView.setVisibility(View.GONE);
    if (response.isSuccess()) {
      if (response.body.storeList != null) {
        // The new key replaces the old one; if it is empty, scrolling stops asking for pages.
        request.fragment.contKey = response.body.contKey;

        int oldSize = request.fragment.storeList.size();
        int increasedCount = response.body.storeList.size();

        request.fragment.storeList.addAll(response.body.storeList);

        // Example: with 20 stores shown and 0 new, the empty view stays hidden; with 0 and 0 it
        // shows.
        request.fragment.emptyView.setVisibility((oldSize + increasedCount) > 0 ? View.GONE : View.VISIBLE);

        // Only the appended range is announced, so existing rows are not rebound.
        request.fragment.adapter.notifyItemRangeInserted(oldSize, increasedCount);
      } else {
        // A null storeList leaves contKey and the existing rows unchanged, yet the empty view is
        // shown.
        request.fragment.emptyView.setVisibility(View.VISIBLE);
        AppLog.logInfo(request.fragment.tag, String.format("Store count : 0"));
      }

      if (request.fragment.loadStateListener != null) {
        request.fragment.loadStateListener.onResult(true);
      }
    } else {
      AppLog.logInfo(request.fragment.tag, String.format("errorCode : %s, errorMsg : %s", response.header.errorCode, response.header.errorMsg));

      if (request.fragment.loadStateListener != null)
        request.fragment.loadStateListener.onResult(false);

      // A first-page error shows the permit dialog with a new VolleyError; errors while paging
      // keep the list without a dialog.
      if (TextUtils.isEmpty(request.fragment.contKey))
        AppUtils.showPermitDialog(request.fragment.getActivity(), new VolleyError());
    }

    // Runs for every answer to the latest request, so paging and pull-to-refresh can start
    // again.
    request.fragment.loading = false;
    request.fragment.progressView.setVisibility(View.GONE);

    if (request.fragment.refreshLayout.isRefreshing())
      request.fragment.refreshLayout.setRefreshing(false);
  }
}
