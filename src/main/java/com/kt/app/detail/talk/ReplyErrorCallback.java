/*
 * When sending a reply fails and the activity is still active, shows the error dialog, hides the
 * loading view and re-enables the send button so the user can try again.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.AppUtils;

class ReplyErrorCallback implements Response.ErrorListener {
    final TalkWriteReplyActivity activity;

    @Override
    public void onErrorResponse(VolleyError dm) {
        if (activity.isActive()) {
            AppUtils.showPermitDialog(activity, dm);
            activity.loadingView.setVisibility(View.GONE);
            activity.sendButton.setEnabled(true);
        }
    }

    ReplyErrorCallback(TalkWriteReplyActivity activity) {
        this.activity = activity;
    }
}
