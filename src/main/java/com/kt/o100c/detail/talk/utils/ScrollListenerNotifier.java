/*
 * Runnable that reports the talk scroll view's content height to its content size listener,
 * reading view.contentHeight when it runs rather than when it is posted.
 */
package com.kt.o100c.detail.talk.utils;

/**
 * notify the content size listener
 */
class ScrollListenerNotifier implements Runnable {
    final TalkDetailScrollView view;

    ScrollListenerNotifier(TalkDetailScrollView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // With no listener registered, the run does nothing.
        if (view.contentSizeListener != null) {
            view.contentSizeListener.onIndexChanged(view.contentHeight);
        }
    }
}
