package com.kt.app.detail.talk;

import android.text.TextUtils;
import android.widget.Toast;

import com.a.a.ad;
import com.a.a.y;
import com.kt.o100c.R;
import com.kt.o100c.net.bean.RequestTalkLikeSetBean;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.dialog.TalkErrorDialogFragment;
import com.kt.o100c.util.toast.ToastUtils;

class DislikeSuccessCallback implements y<RequestTalkLikeSetBean> {
    final DislikeAction action;

    DislikeSuccessCallback(DislikeAction action) {
        this.action = action;
    }

    @Override
    public void a(RequestTalkLikeSetBean response) {
        // Ignore responses that arrive once the activity is no longer active.
        if (!action.viewHolder.activity.isActive()) {
            return;
        }
        if (!response.isSuccess()) {
            // 서버 오류 메시지가 있으면 그대로 표시
            if (!TextUtils.isEmpty(response.header.errorMsg)) {
                TalkErrorDialogFragment.newInstance(response.header.errorMsg, null).a(action.viewHolder.activity.f(), TalkStackActivity.TAG);
            } else {
                AppUtils.showPermitDialog(action.viewHolder.activity, new ad());
            }
        } else {
            // Long toast using the context captured when the option dialog opened.
            ToastUtils.makeText(action.context, R.string.message_talk_complete_displease, Toast.LENGTH_LONG).show();
        }
    }
}
