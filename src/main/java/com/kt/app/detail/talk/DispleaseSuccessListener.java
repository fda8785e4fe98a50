/*
 * Response listener for the displease request, used only while the activity is active. On success
 * it shows a long toast. On failure it shows the server's error message in a
 * TalkErrorDialogFragment when there is one; otherwise it shows the generic dialog used by the
 * error listener.
 */
package com.kt.app.detail.talk;

import android.text.TextUtils;
import android.widget.Toast;

import com.kt.o100c.R;
import com.kt.o100c.net.bean.RequestTalkLikeSetBean;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.dialog.TalkErrorDialogFragment;
import com.kt.o100c.util.toast.ToastUtils;

class DispleaseSuccessListener implements com.android.volley.Response.Listener<RequestTalkLikeSetBean> {
    final DispleaseConfirmListener parent;

    DispleaseSuccessListener(DispleaseConfirmListener confirmListener) {
        parent = confirmListener;
    }

    @Override
    public void onResponse(RequestTalkLikeSetBean response) {
        if (!parent.parent.menuListener.activity.isActive()) {
            return;
        }

        if (response.isSuccess()) {
            // The toast uses the Context kept by DispleaseAction, not the activity.
            ToastUtils.makeText(parent.parent.context, R.string.message_talk_complete_displease, Toast.LENGTH_LONG).show();
        } else {
            // TextUtils.isEmpty treats both null and an empty message as absent.
            if (!TextUtils.isEmpty(response.header.errorMsg)) {
                TalkErrorDialogFragment.newInstance(response.header.errorMsg, null)
                        .show(parent.parent.menuListener.activity.getSupportFragmentManager(), TalkDetailActivity.TAG);
            } else {
                // With no server message, an empty VolleyError selects the generic dialog.
                AppUtils.showPermitDialog(parent.parent.menuListener.activity, new com.android.volley.VolleyError());
            }
        }
    }
}
