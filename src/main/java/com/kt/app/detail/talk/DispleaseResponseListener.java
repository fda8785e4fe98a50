/*
 * Handles the reply to the request sent by DispleaseConfirmListener2. It chooses between an error
 * dialog, a fallback error and a success toast, and does nothing once the fragment is inactive.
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

class DispleaseResponseListener implements Response.Listener<RequestTalkLikeSetBean> {

    final DispleaseConfirmListener2 parent;

    DispleaseResponseListener(DispleaseConfirmListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(RequestTalkLikeSetBean requestTalkLikeBean) {
        if (parent.parent.fragment.isActive()) {
            if (!requestTalkLikeBean.isSuccess()) {
                // A non-empty errorMsg from the reply header is shown as is in
                // TalkErrorDialogFragment. A failure with a null or empty message falls back to
                // AppUtils.showPermitDialog with an empty VolleyError.
                if (!TextUtils.isEmpty(requestTalkLikeBean.header.errorMsg)) {
                    TalkErrorDialogFragment.newInstance(requestTalkLikeBean.header.errorMsg, null)
                            .show(parent.parent.fragment.getActivity().getSupportFragmentManager(), TalkHorizontalListActivity.TAG);
                } else {
                    AppUtils.showPermitDialog(parent.parent.fragment.getActivity(),
                            new VolleyError());
                }
            } else {
                // Success shows the message_talk_complete_displease toast, using the context kept
                // by DispleaseMenuListener.
                ToastUtils.makeText(parent.parent.context, R.string.message_talk_complete_displease, Toast.LENGTH_LONG).show();
            }
        }
    }

}
