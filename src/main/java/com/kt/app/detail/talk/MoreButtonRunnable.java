/*
 * Deferred check that shows a card's more-content indicator when its text overflows. It acts only
 * if the holder still shows the same talk object the check was created for.
 */
package com.kt.app.detail.talk;

import android.view.View;

class MoreButtonRunnable implements Runnable {
    final ContentLayoutChangeListener owner;

    MoreButtonRunnable(ContentLayoutChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.bean == owner.viewHolder.talkBean) {
            if (owner.viewHolder.isContentOverflowing()) {
                owner.viewHolder.moreContentView.setVisibility(View.VISIBLE);
            }
        }
    }
}
