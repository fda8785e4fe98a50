/*
 * Sends the user from the product screen's cart button to the cart page, using the popup detail
 * type.
 */
package com.kt.o100c.detail.product;

import android.view.View;

import com.kt.o100c.constants.WebPage;

import java.util.HashMap;
import java.util.Map;

class CartClickListener implements View.OnClickListener {

    final ProductFragment owner;

    CartClickListener(ProductFragment owner){
        this.owner = owner;
    }

    /**
     * Opens the cart page as a popup.
     */
    @Override
    public void onClick(View view) {
        // linkUrl is the key that the detail fragments' newInstance methods copy into their
        // arguments.
        Map<String, String> map = new HashMap<>();
        map.put("linkUrl", WebPage.PROD_CART.getFullUrl());
        owner.moveDetail2("popup", map);
    }
}
