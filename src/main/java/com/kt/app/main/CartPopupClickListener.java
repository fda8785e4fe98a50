/*
 * Opens the shopping cart as a web page in DetailActivity when the cart entry of the pop-up menu
 * is tapped.
 */
package com.kt.app.main;

import android.view.View;

import com.kt.app.common.BaseActivity;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.detail.common.DetailActivity;

//OnClickListener that processes clicking on the shopping cart from pop-up menu.
class CartPopupClickListener implements View.OnClickListener {
    
    final BaseActivity activity;
    
    CartPopupClickListener(BaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        // The label "popup" and the cart page's full URL are passed unchanged on every click.
        DetailActivity.startWeb(activity, "popup", WebPage.PROD_CART.getFullUrl());
    }
}
