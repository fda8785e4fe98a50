/*
 * Reports a failed like request from StackLikeClickListener on the stack activity; errors that
 * arrive after the activity stops being active are dropped.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.AppUtils;

class LikeErrorCallback implements Response.ErrorListener {
    final StackLikeClickListener likeClickListener;

    public LikeErrorCallback(StackLikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @Override
    public void onErrorResponse(VolleyError dialogMessage) {
        if (!likeClickListener.activity.isActive()) {
            return;
        }
        AppUtils.showPermitDialog(likeClickListener.activity, dialogMessage);
    }
}
