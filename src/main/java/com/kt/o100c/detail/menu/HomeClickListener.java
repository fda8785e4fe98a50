/*
 * Top-bar home button: each tap passes the fragment's context to AppUtils.goHome and does nothing
 * else.
 */
package com.kt.o100c.detail.menu;

import android.view.View;

import com.kt.o100c.util.AppUtils;

class HomeClickListener implements View.OnClickListener {

    final WebDetailFragment fragment;

    HomeClickListener(WebDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        AppUtils.goHome(fragment.getContext());
    }
}
