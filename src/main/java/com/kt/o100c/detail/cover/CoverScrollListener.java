package com.kt.o100c.detail.cover;

import android.support.v4.widget.NestedScrollView;

/**
 * Drives the GNB, the bottom sheet header and the header offset from vertical scroll, except for
 * one event after historyBack is cleared.
 */
class CoverScrollListener implements android.support.v4.widget.NestedScrollView.OnScrollChangeListener {

    private final CoverDetailFragment owner;

    CoverScrollListener(CoverDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
        if (owner.historyBack) {
            owner.updateGnbMenu(y, oldY);
            owner.updateBottomSheetHeader(y, oldY);
            owner.headerView.applyScrollOffset(y);
        } else {
            // Ignore this scroll once and keep the previous vertical position
            owner.historyBack = true;
            nestedScrollView.scrollTo(x, oldY);
        }
    }

}
