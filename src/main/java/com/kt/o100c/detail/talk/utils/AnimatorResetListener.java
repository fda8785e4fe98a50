/*
 * Clears the layout's inputRaiseAnimator reference when the animation ends or is cancelled, so the
 * layout sees no running input-raise animation; start and repeat are ignored.
 */
package com.kt.o100c.detail.talk.utils;

import android.animation.Animator;

class AnimatorResetListener implements Animator.AnimatorListener {
    final TalkDetailScrollLayout layout;

    AnimatorResetListener(TalkDetailScrollLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.inputRaiseAnimator = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        layout.inputRaiseAnimator = null;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
