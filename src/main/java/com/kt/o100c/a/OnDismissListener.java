package com.kt.o100c.a;

/**
 * Called from onDestroyView as the fade-out begins.
 */
public interface OnDismissListener {
    /**
     * Called when CoachMarkFragment is dismissed.
     *
     * @param coachMarkFragment a coach mark whose visibility is changed
     */
    void onDismiss(CoachMarkFragment coachMarkFragment);
}
