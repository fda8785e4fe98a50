/*
 * Ease-out curve 1 + (t − 1)^5: t = 0 gives 0, t = 0.5 gives 0.96875 and t = 1 gives 1.
 */
package com.kt.support.widget;

import android.view.animation.Interpolator;

final class QuinticEaseOutInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return 1f + t * t * t * t * t;
    }

}
