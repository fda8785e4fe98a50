/*
 * Folds the tag menu back to the expand button and unlocks the host pager that
 * ExpandMenuClickListener locked.
 */
package com.kt.o100c.main.cover;

import android.view.View;

class FoldClickListener implements View.OnClickListener {

    final CoverFragment fragment;

    FoldClickListener(CoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.pagerHost != null) {
            fragment.pagerHost.unlockPage();
        }

        fragment.showExpandMenu();
    }
}
