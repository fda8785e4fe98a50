/*
 * Opens the tag menu when menuExpand is tapped, but only on the first page. It locks the host
 * pager, if any, first; FoldClickListener and handleBack unlock it again.
 */
package com.kt.o100c.main.cover;

import android.view.View;

class ExpandMenuClickListener implements View.OnClickListener {
    final CoverFragment fragment;

    ExpandMenuClickListener(CoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.page == 0) {
            if (fragment.pagerHost != null) {
                fragment.pagerHost.lockPage();
            }

            fragment.showTagMenu();
        }
    }

}
