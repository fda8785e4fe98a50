package com.kt.app.detail.talk;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.util.AppUtils;

/**
 * Handles a failed like change on a comment row.
 */
class TalkLikeSetFailListener implements x {
    final TalkDetailActivity activity;
    final TalkCommentItemViewHolder holder;

    TalkLikeSetFailListener(TalkDetailActivity activity, TalkCommentItemViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void a(ad error) {
        // Cleared even when the activity is gone, so the row is not left in the selected state.
        holder.selected = false;

        if (activity.isActive()) {
            AppUtils.showPermitDialog(activity, error);
        }
    }
}
