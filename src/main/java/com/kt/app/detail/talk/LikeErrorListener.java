/*
 * Passes a failed like request's error to AppUtils.showPermitDialog, but only while the activity's
 * isActive() returns true.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.AppUtils;

class LikeErrorListener implements Response.ErrorListener {

    final LikeClickListener parent;

    LikeErrorListener(LikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError dialogMessage) {
        if (parent.activity.isActive())
            AppUtils.showPermitDialog(parent.activity, dialogMessage);
    }

}
