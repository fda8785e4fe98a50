/*
 * Error handler for a comment like request. The holder's selected flag is cleared before the
 * activity check, so it resets even when the screen is gone. The permit dialog appears only while
 * the activity is active.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.AppUtils;

class TalkLikeSetFailListener implements Response.ErrorListener {
    final TalkDetailActivity activity;
    final TalkCommentItemViewHolder holder;

    TalkLikeSetFailListener(TalkDetailActivity activity, TalkCommentItemViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        holder.selected = false;

        if (activity.isActive()) {
            AppUtils.showPermitDialog(activity, error);
        }
    }
}
