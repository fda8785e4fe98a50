/*
 * On a failed like request, clears the reply activity's sending flag before the isActive check, so
 * the flag resets even after the screen has gone. The error dialog is shown only while the
 * activity is still active.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.AppUtils;

class LikeErrorCallback2 implements Response.ErrorListener {
    final TalkWriteReplyActivity activity;

    @Override
    public void onErrorResponse(VolleyError dm) {
        activity.sending = false;
        if (activity.isActive()) {
            AppUtils.showPermitDialog(activity, dm);
        }
    }

    LikeErrorCallback2(TalkWriteReplyActivity activity) {
        this.activity = activity;
    }
}
