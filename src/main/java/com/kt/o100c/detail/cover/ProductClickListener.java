/*
 * Handles a tap on a product by clearing the fragment's historyBack flag and moving to the product
 * screen, with the item's own linkUrl as the only parameter.
 */
package com.kt.o100c.detail.cover;

import com.kt.o100c.net.bean.ProductItemBean;

import java.util.HashMap;
import java.util.Map;

class ProductClickListener implements com.kt.o100c.main.common.ProductClickListener {
    final CoverDetailFragment owner;

    ProductClickListener(CoverDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(ProductItemBean item) {
        owner.historyBack = false;

        Map<String, String> param = new HashMap<String, String>();
        param.put("linkUrl", item.linkUrl);
        owner.moveDetail2("product", param);
    }
}
