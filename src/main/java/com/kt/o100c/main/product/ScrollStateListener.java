/*
 * Receives nested vertical scrolls from the signage view's behavior and hides the signage view,
 * but only while the tag panel is open; the scroll state is not used.
 */
package com.kt.o100c.main.product;

import com.kt.o100c.common.behavior.NestedScrollCallback;

class ScrollStateListener implements NestedScrollCallback {

    final ProductMainFragment fragment;

    ScrollStateListener(ProductMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(int scrollState){
        if (fragment.isTagPanelShowing()) {
            fragment.tagController.setSignageShown(false);
        }
    }

}
