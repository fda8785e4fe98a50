/*
 * Keeps a reference to the layout; index changes are received and ignored.
 */
package com.kt.o100c.detail.talk.utils;

class IdleScrollListener implements IndexCallback {
    final TalkDetailScrollLayout layout;

    IdleScrollListener(TalkDetailScrollLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onIndexChanged(int position) {
    }
}
