package com.kt.o100c.detail.cover;

import android.view.View;

/**
 * Back button on the cover page; it just calls moveBack2.
 */
class CoverBackClickListener implements View.OnClickListener {

    final CoverDetailFragment owner;

    CoverBackClickListener(CoverDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.moveBack2();
    }

}
