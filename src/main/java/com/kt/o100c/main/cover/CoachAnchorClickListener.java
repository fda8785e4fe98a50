/*
 * Forwards a tap on the coach mark's anchor to menuExpand, whose ExpandMenuClickListener opens the
 * tag menu on the first page.
 */
package com.kt.o100c.main.cover;

import android.view.View;

class CoachAnchorClickListener implements View.OnClickListener {

    final CoverFragment fragment;
    CoachAnchorClickListener(CoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.menuExpand.performClick();
    }
}
