package com.kt.o100c.detail.store;

import android.view.View;

/**
 * Back button on the store page; it just calls moveBack2.
 */
class StoreBackClickListener implements View.OnClickListener {

    final StoreDetailFragment owner;

    StoreBackClickListener(StoreDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.moveBack2();
    }

}
