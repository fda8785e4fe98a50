/*
 * Handles the server reply to a delete-talk request. A reply whose success flag is false is
 * reported like a network failure, and a successful reply shows nothing.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.util.AppUtils;

class DeleteSuccessCallback2 implements Response.Listener<RequestBean> {
    final DeleteTalkCallback deleteCallback;

    DeleteSuccessCallback2(DeleteTalkCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    public void onResponse(RequestBean response) {
        if (!deleteCallback.viewHolder.activity.isActive()) {
            return;
        }
        if (!response.isSuccess()) {
            // An empty VolleyError sends a server-side failure through the same dialog as a
            // transport error.
            AppUtils.showPermitDialog(deleteCallback.viewHolder.activity, new VolleyError());
        }
    }
}
