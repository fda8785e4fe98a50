/*
 * Fades pager.progressDrawable by setting its alpha to startAlpha + (endAlpha − startAlpha) ×
 * interpolatedTime, cast to int. Going from 0 to 255, t = 0.5 gives 127.5, truncated to 127.
 */
package com.kt.support.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class PagerAlphaAnimation extends Animation {

    final int startAlpha;
    final int endAlpha;
    final SwipeRefreshVerticalViewPager pager;

    PagerAlphaAnimation(SwipeRefreshVerticalViewPager pager, int startAlpha, int endAlpha) {
        this.pager = pager;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        int alpha = (int) (startAlpha + (endAlpha - startAlpha) * interpolatedTime);
        pager.progressDrawable.setAlpha(alpha);
    }

}
