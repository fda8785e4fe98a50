package com.kt.app.detail.talk;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.R;

/**
 * Handles a failed send of the comment input.
 */
class TalkSendFailListener implements x {
    final TalkDetailActivity activity;

    TalkSendFailListener(TalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ad error) {
        // Re-enables the send button so the user can retry; the typed text is left in place.
        if (activity.isActive()) {
            activity.findViewById(R.id.textView_send).setEnabled(true);
        }
    }
}
