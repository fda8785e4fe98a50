/*
 * Hides the signage tag view when the nested content scrolls while the cover list is showing; the
 * scroll distance is not used.
 */
package com.kt.o100c.main.cover;

import android.view.View;

import com.kt.o100c.common.behavior.NestedScrollCallback;

class CoverScrollListener implements NestedScrollCallback {
    final CoverFragment owner;

    CoverScrollListener(CoverFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScroll(int scrolledY) {
        if (owner.isCoverListVisible()) {
            if (owner.signageTagView.getVisibility() == View.VISIBLE) {
                owner.tagController.setSignageShown(false);
            }
        }
    }
}
