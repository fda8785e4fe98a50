/*
 * Opens TalkDetailActivity for the talk on the pager's current page when a single tap is
 * confirmed.
 */
package com.kt.app.detail.talk;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.kt.o100c.net.bean.TalkBean;

class TalkSingleTapListener extends GestureDetector.SimpleOnGestureListener {

    final TalkHorizontalListActivity activity;

    TalkSingleTapListener(TalkHorizontalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        TalkBean talk = activity.adapter.getDataSource().getItemAt(activity.viewPager.getCurrentItem());
        // A null talk opens nothing, but the tap is reported as handled in both cases.
        if (talk != null)
            activity.startActivity(TalkDetailActivity.createIntent(activity, talk, true));
        return true;
    }

}
