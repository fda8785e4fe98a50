/*
 * Opens the my-page menu screen from the product screen's menu button, passing the my-page URL as
 * linkUrl.
 */
package com.kt.o100c.detail.product;

import android.view.View;

import com.kt.o100c.constants.WebPage;

import java.util.HashMap;
import java.util.Map;

class MenuClickListener implements View.OnClickListener {

    final ProductFragment owner;

    MenuClickListener(ProductFragment owner){
        this.owner = owner;
    }

    /**
     * Opens the menu page.
     */
    @Override
    public void onClick(View view) {
        Map<String, String> map = new HashMap<>();
        // MenuFragment keeps this value only for logging and loads the my-page URL itself.
        map.put("linkUrl", WebPage.getMypageMain.getFullUrl());
        owner.moveDetail2("menu", map);
    }
}
