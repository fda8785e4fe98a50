package com.kt.o100c.detail.store;

import android.animation.Animator;

/**
 * Clears animatingTop on both end and cancel; if either path is missed, StoreSlideBehavior keeps
 * ignoring scroll input.
 */
class SlideShowAnimatorListener implements Animator.AnimatorListener {

    final StoreSlideBehavior owner;

    SlideShowAnimatorListener(StoreSlideBehavior owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.animatingTop = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        owner.animatingTop = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

}
