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

class DispleaseResponseListener implements y<RequestTalkLikeSetBean> {

    final DispleaseConfirmListener2 parent;

    DispleaseResponseListener(DispleaseConfirmListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void a(RequestTalkLikeSetBean requestTalkLikeBean) {
        // Nothing is shown once the fragment is inactive.
        if (parent.parent.fragment.isActive()) {
            if (!requestTalkLikeBean.isSuccess()) {
                // The server's own error message is preferred. An empty message falls back to the
                // generic permission dialog.
                if (!TextUtils.isEmpty(requestTalkLikeBean.header.errorMsg)) {
                    TalkErrorDialogFragment.newInstance(requestTalkLikeBean.header.errorMsg, null)
                            .a(parent.parent.fragment.getActivity().f(), TalkHorizontalListActivity.TAG4);
                } else {
                    AppUtils.showPermitDialog(parent.parent.fragment.getActivity(),
                            new ad());
                }
            } else {
                // The success toast uses the context captured when the menu was built.
                ToastUtils.makeText(parent.parent.context, R.string.message_talk_complete_displease, Toast.LENGTH_LONG).show();
            }
        }
    }

}
