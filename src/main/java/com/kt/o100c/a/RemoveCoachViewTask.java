/*
 * Detaches the overlay from the decor view; onDestroyView posts it to run after the fade-out.
 */
package com.kt.o100c.a;

class RemoveCoachViewTask implements Runnable {
    final CoachMarkFragment fragment;

    RemoveCoachViewTask(CoachMarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.decorView.removeView(fragment.coachView);
    }
}
