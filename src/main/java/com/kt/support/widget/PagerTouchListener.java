/*
 * Forwards touches to pager.handleTouch only while the inner pager shows item 0. On any other
 * item, handleTouch is never called and the event is not consumed.
 */
package com.kt.support.widget;

import android.view.MotionEvent;
import android.view.View;

class PagerTouchListener implements View.OnTouchListener {

    final SwipeRefreshVerticalViewPager pager;

    PagerTouchListener(SwipeRefreshVerticalViewPager pager) {
        this.pager = pager;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return pager.pager.getCurrentItem() == 0 && pager.handleTouch(motionEvent);
    }

}
