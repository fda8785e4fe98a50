/*
 * Checks the reply to a like request with TalkApi.isSuccessful and shows the generic error dialog,
 * with an empty VolleyError, when it fails. A successful reply changes nothing here, and replies
 * that arrive after the activity stops being active are ignored.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.detail.talk.utils.TalkApi;
import com.kt.o100c.net.bean.RequestTalkLikeSetBean;
import com.kt.o100c.util.AppUtils;

class LikeSuccessCallback implements Response.Listener<RequestTalkLikeSetBean> {
    final StackLikeClickListener likeClickListener;

    public LikeSuccessCallback(StackLikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @Override
    public void onResponse(RequestTalkLikeSetBean response) {
        if (!likeClickListener.activity.isActive()) {
            return;
        }
        if (!TalkApi.isSuccessful(response)) {
            AppUtils.showPermitDialog(likeClickListener.activity, new VolleyError());
        }
    }
}
