/*
 * Hides the expanded signage tag view whenever the nested vertical scroll behavior on it reports a
 * scroll; the scroll amount is ignored.
 */
package com.kt.o100c.main.store;

import com.kt.o100c.common.behavior.NestedScrollCallback;

class ScrollHideListener implements NestedScrollCallback {

    final StoreListFragment fragment;

    ScrollHideListener(StoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(int last) {

        fragment.tagController.setSignageShown(false);
    }
}
