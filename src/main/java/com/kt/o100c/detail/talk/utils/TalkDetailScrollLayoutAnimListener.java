/*
 * Watches the animator that lowers the comment input. At any end it clears
 * layout.inputLowerAnimator so the layout no longer holds a finished animator, and it hides the
 * keyboard for the message field only when the animation ran to its end. The cancelled flag
 * carries this, because an Animator reports onAnimationEnd after onAnimationCancel too.
 */
package com.kt.o100c.detail.talk.utils;

import android.animation.Animator;
import android.content.Context;

import com.kt.o100c.R;
import com.kt.o100c.util.KeyboardUtil;

/**
 * listener for animation.
 */
class TalkDetailScrollLayoutAnimListener implements Animator.AnimatorListener {
    final TalkDetailScrollLayout layout;
    private boolean cancelled;

    TalkDetailScrollLayoutAnimListener(TalkDetailScrollLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Reset on each start, so one cancel does not stop the keyboard hide on a later run.
        cancelled = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.inputLowerAnimator = null;
        // After a cancel, end still arrives but the keyboard is left as it is.
        if (cancelled) {
            return;
        }
        Context context = layout.getContext();
        KeyboardUtil.hideKeyboard(context, layout.findViewById(R.id.editText_message));
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
        layout.inputLowerAnimator = null;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
