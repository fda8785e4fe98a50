/*
 * On a tap, asks the owning fragment to show its bottom sheet.
 */
package com.kt.o100c.detail.cover;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final CoverDetailFragment owner;

    RefreshClickListener(CoverDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showBottomSheet();
    }
}
