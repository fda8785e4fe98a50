/*
 * Listener that mirrors whether the signage exit animation is running into
 * TagViewAnimator.signageAnimating. SignageExitAnimation checks that flag to choose between
 * animating and scheduling its reset.
 */
package com.kt.o100c.main.tag;

import android.view.animation.Animation;

class SignageFlagListener implements Animation.AnimationListener {

    final TagViewAnimator animator;

    SignageFlagListener(TagViewAnimator animator) {
        this.animator   = animator;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        animator.signageAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animator.signageAnimating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
