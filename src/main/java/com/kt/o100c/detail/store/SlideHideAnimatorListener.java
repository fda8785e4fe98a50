package com.kt.o100c.detail.store;

import android.animation.Animator;

/**
 * Clears animatingBottom on both end and cancel; if either path is missed, StoreSlideBehavior
 * keeps ignoring scroll input.
 */
class SlideHideAnimatorListener implements Animator.AnimatorListener {

    final StoreSlideBehavior owner;

    SlideHideAnimatorListener(StoreSlideBehavior owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.animatingBottom = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        owner.animatingBottom = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

}
