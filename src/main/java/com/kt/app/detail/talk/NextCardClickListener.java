/*
 * Calls rewind on the stack activity's swipe deck when the next-card area is tapped.
 */
package com.kt.app.detail.talk;

import android.view.View;

class NextCardClickListener implements View.OnClickListener {
    final TalkStackActivity activity;

    NextCardClickListener(TalkStackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.swipeDeck.rewind();
    }
}
