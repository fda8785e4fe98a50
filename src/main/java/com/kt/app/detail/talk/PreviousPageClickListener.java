/*
 * Moves the talk pager back one page with a smooth scroll; on the first page the click does
 * nothing.
 */
package com.kt.app.detail.talk;

import android.view.View;

class PreviousPageClickListener implements View.OnClickListener {

    final TalkHorizontalListActivity activity;

    PreviousPageClickListener(TalkHorizontalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int page = activity.viewPager.getCurrentItem();
        if (page > 0)
            activity.viewPager.setCurrentItem(page - 1, true);
    }

}
