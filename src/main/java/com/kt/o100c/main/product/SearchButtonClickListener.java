/*
 * Opens the product search web page in DetailActivity with the type "popup" when the signage
 * view's search button is tapped, using the fragment's activity as context.
 */
package com.kt.o100c.main.product;

import android.view.View;

import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;

class SearchButtonClickListener implements View.OnClickListener {

    final ProductMainFragment fragment;

    SearchButtonClickListener(ProductMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DetailActivity.startWeb(fragment.getActivity(), "popup", 
                WebPage.PROD_SEARCH_MAIN.getFullUrl());
    }

}
