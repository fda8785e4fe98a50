/*
 * On a tap, marks the fragment as needing an update, clears historyBack and opens the cover review
 * list as a popup. The cover id is added as the dispCatNo query parameter.
 */
package com.kt.o100c.detail.cover;

import android.view.View;

import com.kt.o100c.constants.WebPage;

import java.util.HashMap;
import java.util.Map;

class ReviewListClickListener implements View.OnClickListener {
    final CoverDetailFragment owner;

    ReviewListClickListener(CoverDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.needUpdate = true;
        owner.historyBack = false;

        // Example: cover id 42 gives the review list URL followed by ?dispCatNo=42.
        String url = WebPage.getCoverReviewList.getFullUrl() + "?dispCatNo=" + owner.coverId;
        Map<String, String> params = new HashMap<String, String>();
        params.put("linkUrl", url);
        owner.moveDetail2("popup", params);
    }
}
