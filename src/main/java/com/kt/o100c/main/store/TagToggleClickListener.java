/*
 * Collapses the signage tag view when its own action button is tapped, the counterpart of
 * TagExpandClickListener.
 */
package com.kt.o100c.main.store;

import android.view.View;

class TagToggleClickListener implements View.OnClickListener {

    final StoreListFragment fragment;

    TagToggleClickListener(StoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.tagController.setSignageShown(false);
    }
}
