/*
 * Custom animation for the signage panel's entrance that sets alpha and vertical offset directly
 * on the view each frame instead of using the Transformation.
 */
package com.kt.o100c.main.tag;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class SignageEnterAnimation extends Animation {

    final TagViewAnimator animator;

    SignageEnterAnimation(TagViewAnimator animator) {
        this.animator    = animator;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // fade in while sliding down from above
        animator.signageView.setAlpha(interpolatedTime);
        // The offset runs from minus the full measured height to zero; with a height of 200 px,
        // the halfway frame gives -100 px.
        animator.signageView.setTranslationY(-animator.signageView.getMeasuredHeight() * (1 - interpolatedTime));
    }
}
