package com.kt.o100c.detail.store;

import android.view.View;

import com.kt.o100c.constants.WebPage;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the cart page as a "popup" detail. Unlike the cover page, no scroll flag is cleared.
 */
class StoreCartClickListener implements View.OnClickListener {

    final StoreDetailFragment owner;

    StoreCartClickListener(StoreDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> args = new HashMap<>();
        args.put("linkUrl", WebPage.PROD_CART.getFullUrl());
        owner.moveDetail2("popup", args);
    }

}
