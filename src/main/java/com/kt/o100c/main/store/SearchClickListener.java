/*
 * Opens the store search page in a web detail screen in "popup" mode when the signage view's
 * search button is tapped. It uses the endpoint's full URL.
 */
package com.kt.o100c.main.store;

import android.view.View;

import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;

class SearchClickListener implements View.OnClickListener {

    final StoreListFragment fragment;

    SearchClickListener(StoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DetailActivity.startWeb(fragment.getActivity(), "popup", WebPage.STORE_SEARCH_MAIN.getFullUrl());
    }
}
