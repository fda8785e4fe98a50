/*
 * Reports the outcome of a displease request to the user, only while the activity is active. A
 * success shows a long toast. A failure shows the server's error message in an error dialog when
 * one is present, and otherwise the generic permit dialog.
 */
package com.kt.app.detail.talk;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.R;
import com.kt.o100c.net.bean.RequestTalkLikeSetBean;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.dialog.TalkErrorDialogFragment;
import com.kt.o100c.util.toast.ToastUtils;

class TalkDispleaseSuccessListener implements Response.Listener<RequestTalkLikeSetBean> {
    final TalkDispleaseConfirmListener parent;

    TalkDispleaseSuccessListener(TalkDispleaseConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(RequestTalkLikeSetBean requestTalkLikeSetBean) {
        if (parent.parent.parent.activity.isActive()) {

            if (!requestTalkLikeSetBean.isSuccess()) {
                // A null or empty message falls through to the permit dialog, so the error dialog
                // is never shown blank.
                if (!TextUtils.isEmpty(requestTalkLikeSetBean.header.errorMsg)) {
                    TalkErrorDialogFragment
                            .newInstance(requestTalkLikeSetBean.header.errorMsg, null)
                            .show(parent.parent.parent.activity.getSupportFragmentManager(), TalkDetailActivity.TAG);
                } else {
                    AppUtils.showPermitDialog(parent.parent.parent.activity, new VolleyError());
                }
            } else {
                ToastUtils.makeText(parent.parent.parent.activity, R.string.message_talk_complete_displease, Toast.LENGTH_LONG).show();
            }
        }
    }
}
