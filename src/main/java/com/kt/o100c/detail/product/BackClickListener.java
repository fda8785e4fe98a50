/*
 * Back menu button of the product screen; a tap asks the fragment to move back through moveBack2.
 */
package com.kt.o100c.detail.product;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ProductFragment owner;

    BackClickListener(ProductFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.moveBack2();
    }
}
