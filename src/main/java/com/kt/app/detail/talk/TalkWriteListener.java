/*
 * Refreshes the write screen's hashtag suggestions whenever the selection or cursor moves; the
 * selection bounds themselves are not used.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.detail.talk.utils.SelectionListener;

class TalkWriteListener implements SelectionListener {
    final TalkWriteActivity activity;

    TalkWriteListener(TalkWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        activity.updateHashtagSuggestions();
    }
}
