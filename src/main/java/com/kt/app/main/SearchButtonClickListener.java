/*
 * Picks a search page from the hosting HashTagActivity's type string and opens that page's full
 * URL in a DetailActivity tagged "popup". The listener keeps no state of its own besides that
 * activity.
 */
package com.kt.app.main;

import android.view.View;

import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;

/**
 * Opens the search page of the screen's type (cover, product, store or talk) in "popup" mode.
 */
class SearchButtonClickListener implements View.OnClickListener {

    final HashTagActivity activity;

    SearchButtonClickListener(HashTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WebPage page;
        // Any type other than cover, product or store, including an unknown string, falls to the
        // talk search page.
        switch (activity.type) {
            case "cover":
                page = WebPage.CVR_SEARCH_MAIN;
                break;
            case "product":
                page = WebPage.PROD_SEARCH_MAIN;
                break;
            case "store":
                page = WebPage.STORE_SEARCH_MAIN;
                break;
            default:
                page = WebPage.TALK_SEARCH_MAIN;
                break;
        }
        DetailActivity.startWeb(activity, "popup", page.getFullUrl());
    }
}
