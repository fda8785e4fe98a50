/*
 * Pull-to-refresh handler: clears the continuation key and the loaded stores, then requests the
 * first page again; the callbacks stop the spinner.
 */
package com.kt.o100c.main.store;

import android.support.v4.widget.SwipeRefreshLayout;

class StoreListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final StoreListFragment2 fragment;

  StoreListRefreshListener(StoreListFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.contKey = "";
    fragment.storeList.clear();
    fragment.adapter.notifyDataSetChanged();
    fragment.requestData();
  }
}
