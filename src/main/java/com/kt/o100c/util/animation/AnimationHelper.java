/*
 * Loads animation resources by id, optionally delaying their start, and tells whether a given
 * animation is between its start and its end.
 */
package com.kt.o100c.util.animation;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimationHelper {
    public static Animation loadAnimation(Context pContext, int pId) {
        return loadAnimationWithOffset(pContext, pId, 0);
    }

    /**
     * A startOffset of zero or less leaves the resource's own offset untouched.
     */
    public static Animation loadAnimationWithOffset(Context pContext, int pId, long startOffset) {
        Animation lAnimation = AnimationUtils.loadAnimation(pContext, pId);
        if (startOffset > 0) {
            lAnimation.setStartOffset(startOffset);
        }
        return lAnimation;
    }

    /**
     * Null-safe: a null animation gives false.
     */
    public static boolean isAnimationRunning(Animation pAnimation) {
        return null != pAnimation && pAnimation.hasStarted() && !pAnimation.hasEnded();
    }
}
