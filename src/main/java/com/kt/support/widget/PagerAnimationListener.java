/*
 * When an animation ends, logs under pager.logTag if pager.debug is set and then calls
 * pager.notifyRefreshDone. Start and repeat events are ignored.
 */
package com.kt.support.widget;

import android.util.Log;
import android.view.animation.Animation;

class PagerAnimationListener implements Animation.AnimationListener {

    final SwipeRefreshVerticalViewPager pager;

    PagerAnimationListener(SwipeRefreshVerticalViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (pager.debug) {
            Log.d(pager.logTag, "AnimationListener onAnimationEnd call");
        }
        pager.notifyRefreshDone();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
