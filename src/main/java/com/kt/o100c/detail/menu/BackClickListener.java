package com.kt.o100c.detail.menu;

import android.view.View;

/**
 * Top-bar back button; only delegates to the fragment's moveBack2.
 */
class BackClickListener implements View.OnClickListener {

    final WebDetailFragment fragment;

    BackClickListener(WebDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.moveBack2();
    }
}
