/*
 * Action button of the scroll tag view; it shows the signage tag view through tagController.
 */
package com.kt.o100c.main.cover;

import android.view.View;

class ScrollTagClickListener implements View.OnClickListener {

    final CoverFragment fragment;

    ScrollTagClickListener(CoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tagController.setSignageShown(true);
    }
}
