package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.AppUtils;

class LikeErrorCallback implements Response.ErrorListener {
    final LikeClickListener2 likeClickListener;

    public LikeErrorCallback(LikeClickListener2 likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @Override
    public void onErrorResponse(VolleyError dialogMessage) {
        // The request can outlive the activity, so show the dialog only while it is active.
        if (!likeClickListener.activity.isActive()) {
            return;
        }
        AppUtils.showPermitDialog(likeClickListener.activity, dialogMessage);
    }
}
