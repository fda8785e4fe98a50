package com.kt.o100c.detail.page;

import android.view.View;

import com.kt.o100c.util.AppUtils;

/**
 * A click only calls AppUtils.goHome with the fragment's context.
 */
class ShareClickListener implements View.OnClickListener {
    final DetailPageFragment page;

    ShareClickListener(DetailPageFragment pageFragment) {
        page = pageFragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.goHome(page.getContext());
    }
}
