/*
 * On a help tap, opens the FAQ redirect page as a popup detail screen through moveDetail2, passing
 * its full URL under linkUrl. Nothing happens while the web view is null.
 */
package com.kt.o100c.detail.menu;

import android.view.View;

import com.kt.o100c.constants.WebPage;

import java.util.HashMap;
import java.util.Map;

class HelpClickListener implements View.OnClickListener {

    final WebDetailFragment fragment;

    HelpClickListener(WebDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        if(fragment.webView != null)
        {
            Map<String, String> params = new HashMap<>();
            params.put("linkUrl", WebPage.FAQ_REDIRECT.getFullUrl());
            fragment.moveDetail2("popup", params);
        }
    }
}
