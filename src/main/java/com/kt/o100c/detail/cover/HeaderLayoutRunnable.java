/*
 * Applies the header's stored scroll offset again, so a newly loaded image gets the scale and
 * shift for the current scroll position.
 */
package com.kt.o100c.detail.cover;

class HeaderLayoutRunnable implements Runnable {
    final HeaderImageTarget target;

    HeaderLayoutRunnable(HeaderImageTarget target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.header.applyScrollOffset(target.header.scrollOffset);
    }
}
