/*
 * Handles the server's answer to posting a talk while the activity is active. The loading view is
 * hidden before the result is checked, so it disappears either way. Success calls finishWithResult
 * with -1, the value of Activity.RESULT_OK. Failure logs the header error message and shows the
 * generic error dialog.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.net.bean.RequestTalkWriteBean;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.log.AppLog;

class TalkWriteCallback implements Response.Listener<RequestTalkWriteBean> {
    final TalkWriteActivity activity;

    @Override
    public void onResponse(RequestTalkWriteBean bean) {
        if (activity.isActive()) {
            activity.loadingView.setVisibility(View.GONE);
            if (bean.isSuccess()) {
                activity.finishWithResult(-1);
            } else {
                AppLog.logDebugDetail(TalkWriteActivity.TAG, bean.header.errorMsg);
                VolleyError dm = new VolleyError();
                AppUtils.showPermitDialog(activity, dm);
            }
        }
    }

    TalkWriteCallback(TalkWriteActivity activity) {
        this.activity = activity;
    }
}
