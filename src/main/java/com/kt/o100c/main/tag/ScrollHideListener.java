/*
 * Listener for the scroll strip's fade-out. It makes the strip INVISIBLE when the fade ends, so
 * the strip keeps its layout space while hidden. Start and repeat do nothing.
 */
package com.kt.o100c.main.tag;

import android.view.View;
import android.view.animation.Animation;

class ScrollHideListener implements Animation.AnimationListener {

    final TagViewAnimator animator;

    ScrollHideListener(TagViewAnimator animator) {
        this.animator   = animator;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animator.scrollView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
