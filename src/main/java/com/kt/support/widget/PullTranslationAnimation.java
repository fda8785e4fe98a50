/*
 * Moves progressCircle linearly from currentOffset − progressInitOffset at t = 0 to circleHeight
 * at t = 1. With offset 100, init 40 and height 80, this gives 60, then 70 at t = 0.5, then 80.
 */
package com.kt.support.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class PullTranslationAnimation extends Animation {

    final SwipeRefreshVerticalViewPager pager;

    PullTranslationAnimation(SwipeRefreshVerticalViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        float value = pager.circleHeight * interpolatedTime + (pager.currentOffset - pager.progressInitOffset) * (1 - interpolatedTime);
        pager.progressCircle.setTranslationY(value);
    }


}
