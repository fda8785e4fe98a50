/*
 * Loads the next store page when the endless scroll listener asks for more.
 */
package com.kt.o100c.main.store;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.recycler.EndlessRecyclerOnScrollListener;

class StoreListScrollListener extends EndlessRecyclerOnScrollListener {
  final StoreListFragment2 fragment;

  StoreListScrollListener(StoreListFragment2 fragment, RecyclerView recyclerView) {
    super(recyclerView);
    this.fragment = fragment;
  }

  /**
   * Pages only when the server gave a continuation key and no request is in flight; the page
   * number argument is not used.
   */
  @Override
  public void onLoadMore(int currentPage) {
    AppLog.logInfo(fragment.tag, "loadMore");

    if (!TextUtils.isEmpty(fragment.contKey) && !fragment.loading)
      fragment.requestData();
  }
}
