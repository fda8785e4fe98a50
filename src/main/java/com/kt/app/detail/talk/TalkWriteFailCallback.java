/*
 * Handles a failed request from the write screen. If the screen is still active, it logs the error
 * under the write activity's tag, hides the loading view and reports the error in a dialog.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.log.AppLog;

class TalkWriteFailCallback implements Response.ErrorListener {
    final TalkWriteActivity activity;

    TalkWriteFailCallback(TalkWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError dialogMessage) {
        if (!activity.isActive()) {
            return;
        }
        AppLog.logError(TalkWriteActivity.TAG, "", dialogMessage);
        activity.loadingView.setVisibility(View.GONE);

        AppUtils.showPermitDialog(activity, dialogMessage);
    }
}
