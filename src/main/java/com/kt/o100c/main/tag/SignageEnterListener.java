/*
 * Listener for the signage entrance. It makes the panel visible as the animation starts, and when
 * it ends it pins alpha to 1 and offset to 0. That way the final state does not depend on the last
 * frame's interpolated value.
 */
package com.kt.o100c.main.tag;

import android.view.View;
import android.view.animation.Animation;

class SignageEnterListener implements Animation.AnimationListener {

    final TagViewAnimator animator;

    SignageEnterListener(TagViewAnimator animator) {
        this.animator    = animator;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        animator.signageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animator.signageView.setAlpha(1);
        animator.signageView.setTranslationY(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
