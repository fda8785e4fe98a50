/*
 * Opens the cover search web page in DetailActivity with the "popup" mode when the search button
 * is tapped; the clicked view is not used.
 */
package com.kt.o100c.main.cover;

import android.view.View;

import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;

class SearchClickListener implements View.OnClickListener {
    final CoverFragment owner;

    SearchClickListener(CoverFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DetailActivity.startWeb(owner.getActivity(), "popup", WebPage.CVR_SEARCH_MAIN
                .getFullUrl()
        );
    }
}
