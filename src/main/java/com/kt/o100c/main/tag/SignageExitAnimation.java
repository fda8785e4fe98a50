/*
 * Custom animation for the signage exit that fades the panel and slides it up by its full height.
 * It does this only while the flag kept by SignageFlagListener is on.
 */
package com.kt.o100c.main.tag;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class SignageExitAnimation extends Animation {

    final TagViewAnimator animator;

    SignageExitAnimation(TagViewAnimator animator) {
        this.animator   = animator;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // fade out while sliding up; once the animation has ended, reset the view
        if (animator.signageAnimating == true) {
            animator.signageView.setAlpha(1 - interpolatedTime);
            animator.signageView.setTranslationY(-animator.signageView.getMeasuredHeight() * interpolatedTime);
        }
        else {
            // Once the flag is off, the reset is posted to the view's queue instead of running
            // inside the animation frame.
            animator.signageView.post(new SignageExitResetTask(this));
        }
    }
}
