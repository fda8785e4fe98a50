/*
 * Runnable that finishes the signage exit. It clears hidingSignage, which lets TagViewAnimator
 * accept new switches again, sets the panel to GONE, and restores alpha and offset for the next
 * entrance.
 */
package com.kt.o100c.main.tag;

import android.view.View;

class SignageExitResetTask implements Runnable {

    final SignageExitAnimation animation;
    SignageExitResetTask(SignageExitAnimation animation) {
        this.animation  = animation;
    }

    @Override
    public void run() {
        animation.animator.hidingSignage = false;
        animation.animator.signageView.setVisibility(View.GONE);
        animation.animator.signageView.setAlpha(1);
        animation.animator.signageView.setTranslationY(0);
    }
}
