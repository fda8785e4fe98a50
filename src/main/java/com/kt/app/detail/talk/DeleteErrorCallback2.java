/*
 * Handles a failed delete-talk request started by DeleteTalkCallback and reports the Volley error
 * on the card's activity.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.AppUtils;

class DeleteErrorCallback2 implements Response.ErrorListener {
    final DeleteTalkCallback deleteCallback;

    public DeleteErrorCallback2(DeleteTalkCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    public void onErrorResponse(VolleyError dialogMessage) {
        // The request is asynchronous, so the activity may be gone by the time it fails; nothing
        // is shown then.
        if (!deleteCallback.viewHolder.activity.isActive()) {
            return;
        }
        AppUtils.showPermitDialog(deleteCallback.viewHolder.activity, dialogMessage);
    }
}
