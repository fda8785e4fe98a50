package com.kt.o100c.detail.cover;

import android.view.View;

import com.kt.o100c.constants.WebPage;

import java.util.HashMap;
import java.util.Map;

class CoverCartClickListener implements View.OnClickListener {

    final CoverDetailFragment owner;

    CoverCartClickListener(CoverDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Cleared first so the next scroll event is skipped once and the old vertical offset is
        // kept, as CoverScrollListener does.
        owner.historyBack = false;
        Map<String, String> args = new HashMap<>();
        args.put("linkUrl", WebPage.PROD_CART.getFullUrl());
        owner.moveDetail2("popup", args);
    }

}
