/*
 * Expands the signage tag view when the action button on the scrolling tag strip is tapped.
 */
package com.kt.o100c.main.store;

import android.view.View;

class TagExpandClickListener implements View.OnClickListener {

    final StoreListFragment fragment;

    TagExpandClickListener(StoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.tagController.setSignageShown(true);
    }
}
