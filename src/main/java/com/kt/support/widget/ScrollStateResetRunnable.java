/*
 * Posted task that sets the pager's scroll state to 0 and then calls its populate method.
 */
package com.kt.support.widget;

class ScrollStateResetRunnable implements Runnable {

    final VerticalViewPager pager;

    ScrollStateResetRunnable(VerticalViewPager pager) {
        this.pager = pager;
    }

    public void run() {
        pager.setScrollState(0);
        pager.populate();
    }
}
