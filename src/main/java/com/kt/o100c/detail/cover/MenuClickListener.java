/*
 * On a tap, clears the fragment's historyBack flag and asks it to move to the menu screen, passing
 * the full my page main URL as linkUrl.
 */
package com.kt.o100c.detail.cover;

import android.view.View;

import com.kt.o100c.constants.WebPage;

import java.util.HashMap;
import java.util.Map;

class MenuClickListener implements View.OnClickListener {
    final CoverDetailFragment owner;

    MenuClickListener(CoverDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.historyBack = false;

        Map<String, String> params = new HashMap<String, String>();
        params.put("linkUrl", WebPage.getMypageMain.getFullUrl());
        owner.moveDetail2("menu", params);
    }
}
