/*
 * Routes a write-review tap by login state. A logged-in user gets the review form as a popup, with
 * contTp=rev and the cover id as dispCatNo in the query; anyone else is sent to the login page. In
 * both cases the fragment's historyBack flag is cleared first.
 */
package com.kt.o100c.detail.cover;

import android.view.View;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.WebPage;

import java.util.HashMap;
import java.util.Map;

class ReviewWriteClickListener implements View.OnClickListener {
    final CoverDetailFragment owner;

    ReviewWriteClickListener(CoverDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.historyBack = false;

        if (APPlication.getInstance().getAppInitializer().isLoggedIn()) {
            Map<String, String> params = new HashMap<String, String>();
            String url = WebPage.getCoverReviewForm.getFullUrl() + "?contTp=rev&dispCatNo=" + owner.coverId;
            params.put("linkUrl", url);
            owner.moveDetail2("popup", params);
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("linkUrl", WebPage.LOGIN.getFullUrl());
            owner.moveDetail2("login", params);
        }
    }
}
