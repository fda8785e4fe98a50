package com.kt.o100c.a;

/**
 * Called from onCreateView after the view is added and the fade-in starts.
 */
public interface OnShowListener {
    /**
     * Called when CoachMarkFragment is shown.
     *
     * @param coachMarkFragment a coach mark whose visibility is changed
     */
    void onShow(CoachMarkFragment coachMarkFragment);
}
