/*
 * Opens the FAQ redirect page as a popup detail through the fragment, passing its full URL under
 * linkUrl.
 */
package com.kt.o100c.detail.page;

import android.view.View;

import com.kt.o100c.constants.WebPage;

import java.util.HashMap;
import java.util.Map;

class FaqClickListener implements View.OnClickListener {
    final DetailPageFragment page;

    FaqClickListener(DetailPageFragment pageFragment) {
        page = pageFragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens while the fragment has no web view.
        if (page.webView != null) {
            Map<String, String> passData = new HashMap<>();
            passData.put("linkUrl", WebPage.FAQ_REDIRECT.getFullUrl());
            page.moveDetail2("popup", passData);
        }
    }
}
