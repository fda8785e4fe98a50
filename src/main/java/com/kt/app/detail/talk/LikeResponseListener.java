/*
 * Checks the like reply with TalkApi.isSuccessful. A failure while the activity is active shows
 * AppUtils.showPermitDialog with an empty VolleyError; success needs no action here.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.detail.talk.utils.TalkApi;
import com.kt.o100c.net.bean.RequestTalkLikeSetBean;
import com.kt.o100c.util.AppUtils;

class LikeResponseListener implements Response.Listener<RequestTalkLikeSetBean> {

    final LikeClickListener parent;

    LikeResponseListener(LikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(RequestTalkLikeSetBean requestTalkLikeBean) {
        if (parent.activity.isActive() && !TalkApi.isSuccessful(requestTalkLikeBean))
            AppUtils.showPermitDialog(parent.activity, new VolleyError());
    }

}
