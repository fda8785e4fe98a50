/*
 * Runnable that decides when a fling has stopped by sampling the view's scroll position every 100
 * ms. Two equal samples in a row end the fling: flinging turns false and pending runs of
 * flingSettleTask are removed. Otherwise the new position is saved and flingSettleTask is posted
 * again; for example, samples 400, 520, 520 stop on the third run.
 */
package com.kt.o100c.detail.talk.utils;

class ScrollStopChecker implements Runnable {
    final TalkDetailScrollView view;

    ScrollStopChecker(TalkDetailScrollView view) {
        this.view = view;
    }

    @Override
    public void run() {
        int scrollY = view.getScrollY();
        if (view.savedScrollY == scrollY) {
            view.flinging = false;
            view.removeCallbacks(view.flingSettleTask);
        } else {
            view.savedScrollY = scrollY;
            view.postDelayed(view.flingSettleTask, 100);
        }
    }
}
