/*
 * Handles the heart button on the product screen. When logged in, it requests the opposite of the
 * current like state. Otherwise it opens the login page as a login detail screen and leaves the
 * heart unchanged.
 */
package com.kt.o100c.detail.product;

import android.view.View;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.WebPage;

import java.util.HashMap;
import java.util.Map;

class HeartClickListener implements View.OnClickListener {

    final ProductFragment owner;

    HeartClickListener(ProductFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(APPlication.getInstance().getAppInitializer().isLoggedIn()){
            owner.requestHeartCheck(!owner.isHeartChecked, owner.goodsId);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("linkUrl", WebPage.LOGIN.getFullUrl());
            owner.moveDetail2("login", map);
        }
    }
}
