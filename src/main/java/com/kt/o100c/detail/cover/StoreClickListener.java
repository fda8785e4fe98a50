/*
 * Handles a tap on a store by clearing the fragment's historyBack flag and moving to the store
 * screen, with the item's linkUrl as the parameter.
 */
package com.kt.o100c.detail.cover;

import com.kt.o100c.net.bean.StoreItemBean;

import java.util.HashMap;
import java.util.Map;

class StoreClickListener implements com.kt.o100c.main.common.StoreClickListener {
    final CoverDetailFragment owner;

    StoreClickListener(CoverDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStoreClick(StoreItemBean item) {
        owner.historyBack = false;

        Map<String, String> param = new HashMap<String, String>();
        param.put("linkUrl", item.linkUrl);
        owner.moveDetail2("store", param);
    }
}
