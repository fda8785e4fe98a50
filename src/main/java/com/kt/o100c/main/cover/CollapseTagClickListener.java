/*
 * Serves as the signage action button while the cover list is visible, and hides the signage tag
 * view through tagController.
 */
package com.kt.o100c.main.cover;

import android.view.View;

class CollapseTagClickListener implements View.OnClickListener {

    final CoverFragment fragment;

    CollapseTagClickListener(CoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tagController.setSignageShown(false);
    }
}
