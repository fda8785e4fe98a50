package com.kt.o100c.main.store;

import android.text.TextUtils;
import android.view.View;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.util.AppUtils;

class StoreListErrorCallback implements x {

  final StoreListRequest request;

  StoreListErrorCallback(StoreListRequest request) {
    this.request = request;
  }

  @Override
  public void a(ad message) {
    request.fragment.loading = false;
    request.fragment.progressView.setVisibility(View.GONE);

    if (request.fragment.refreshLayout.a())
      request.fragment.refreshLayout.setRefreshing(false);

    if (request.fragment.loadStateListener != null)
      request.fragment.loadStateListener.onResult(false);

    // The dialog appears only when the first page failed. Failures while paging only reset the
    // loading state and notify the listener.
    if (TextUtils.isEmpty(request.fragment.contKey))
      AppUtils.showPermitDialog(request.fragment.getActivity(), message);
  }

}
