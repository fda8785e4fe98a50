/*
 * Handles a failed store list request when it is still the fragment's latest one. It ends loading,
 * hides the progress and refresh spinners, and reports failure to the load listener. It shows the
 * permit dialog only when the first page failed.
 */
package com.kt.o100c.main.store;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.AppUtils;

class StoreListErrorCallback implements Response.ErrorListener {

  final StoreListRequest request;

  StoreListErrorCallback(StoreListRequest request) {
    this.request = request;
  }

  @Override
  public void onErrorResponse(VolleyError message) {
    if (request != request.fragment.latestRequest)
      return;
    request.fragment.loading = false;
    request.fragment.progressView.setVisibility(View.GONE);

    if (request.fragment.refreshLayout.isRefreshing())
      request.fragment.refreshLayout.setRefreshing(false);

    if (request.fragment.loadStateListener != null)
      request.fragment.loadStateListener.onResult(false);

    // An empty contKey means the first page failed; a failed later page leaves the already loaded
    // list without a dialog.
    if (TextUtils.isEmpty(request.fragment.contKey))
      AppUtils.showPermitDialog(request.fragment.getActivity(), message);
  }

}
