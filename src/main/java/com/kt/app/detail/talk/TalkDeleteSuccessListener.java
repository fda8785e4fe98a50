/*
 * Handles the server reply to a comment delete, only while the activity is active. A successful
 * reply reloads the first comment page for the current talk, replacing the list. An unsuccessful
 * one shows the permit dialog with an empty error.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.util.AppUtils;

class TalkDeleteSuccessListener implements Response.Listener<RequestBean> {
    final TalkDeleteConfirmListener parent;

    TalkDeleteSuccessListener(TalkDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(RequestBean requestBean) {
        if (parent.parent.parent.activity.isActive()) {
            if (requestBean.isSuccess()) {
                parent.parent.parent.activity.commentAdapter.getDataSource().loadPageIfIdle(new TalkCommentEvent(parent.parent.parent.activity.talk.getId()));
            } else {
                AppUtils.showPermitDialog(parent.parent.parent.activity, new VolleyError());
            }
        }
    }
}
