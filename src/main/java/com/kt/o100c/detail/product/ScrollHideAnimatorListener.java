/*
 * Clears ScrollHideBehavior.animating when a snap ends or is cancelled. This lets
 * onNestedPreScroll resume moving the view with the scroll.
 */
package com.kt.o100c.detail.product;

import android.animation.Animator;

class ScrollHideAnimatorListener implements Animator.AnimatorListener {
    final ScrollHideBehavior behavior;

    ScrollHideAnimatorListener(ScrollHideBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        behavior.animating = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        behavior.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }
}
