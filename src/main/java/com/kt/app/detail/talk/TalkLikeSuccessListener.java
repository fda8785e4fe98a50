/*
 * Checks the reply to a talk like request and shows the permit dialog when TalkApi does not count
 * it as successful, only while the activity is active. A successful reply leaves everything
 * unchanged.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.detail.talk.utils.TalkApi;
import com.kt.o100c.net.bean.RequestTalkLikeSetBean;
import com.kt.o100c.util.AppUtils;

class TalkLikeSuccessListener implements Response.Listener<RequestTalkLikeSetBean> {
    final TalkLikeClickListener parent;

    TalkLikeSuccessListener(TalkLikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(RequestTalkLikeSetBean requestTalkLikeSetBean) {
        if (parent.activity.isActive() && !TalkApi.isSuccessful(requestTalkLikeSetBean)) {
            AppUtils.showPermitDialog(parent.activity, new VolleyError());
        }
    }
}
