package com.kt.o100c.main.tag;

import android.view.View;
import android.view.animation.Animation;

class ScrollShowListener implements Animation.AnimationListener {

    final TagViewAnimator animator;

    ScrollShowListener(TagViewAnimator animator) {
        this.animator   = animator;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Visible from the first frame, so the strip fades in rather than popping in at the end.
        animator.scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
