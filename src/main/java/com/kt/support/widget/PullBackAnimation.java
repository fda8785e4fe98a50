/*
 * Reverses the pull using factor = 1 − t. The trim end shrinks from 0.8 to 0, and progressCircle's
 * translation runs from currentOffset − progressInitOffset down to −progressInitOffset.
 */
package com.kt.support.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class PullBackAnimation extends Animation {

    final SwipeRefreshVerticalViewPager pager;

    PullBackAnimation(SwipeRefreshVerticalViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        float factor = 1 - interpolatedTime;
        pager.progressDrawable.setStartEndTrim(0, Math.min(0.8f, 0.8f * factor));
        float value = factor * pager.currentOffset - pager.progressInitOffset;
        pager.progressCircle.setTranslationY(value);
    }

}
