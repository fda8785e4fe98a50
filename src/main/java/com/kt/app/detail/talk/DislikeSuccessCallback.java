/*
 * Handles the reply to the request sent by DislikeAction. On success it shows a long confirmation
 * toast. On failure it prefers the server's own error text and falls back to the generic error
 * dialog.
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

class DislikeSuccessCallback implements Response.Listener<RequestTalkLikeSetBean> {
    final DislikeAction action;

    DislikeSuccessCallback(DislikeAction action) {
        this.action = action;
    }

    @Override
    public void onResponse(RequestTalkLikeSetBean response) {
        if (!action.viewHolder.activity.isActive()) {
            return;
        }
        // A null or empty errorMsg in the header falls through to the generic dialog with an empty
        // VolleyError.
        if (!response.isSuccess()) {
            // 서버 오류 메시지가 있으면 그대로 표시
            if (!TextUtils.isEmpty(response.header.errorMsg)) {
                // The dialog is tagged with the stack activity's TAG, the same tag the share
                // dialog uses.
                TalkErrorDialogFragment.newInstance(response.header.errorMsg, null).show(action.viewHolder.activity.getSupportFragmentManager(), TalkStackActivity.TAG);
            } else {
                AppUtils.showPermitDialog(action.viewHolder.activity, new VolleyError());
            }
        } else {
            ToastUtils.makeText(action.context, R.string.message_talk_complete_displease, Toast.LENGTH_LONG).show();
        }
    }
}
