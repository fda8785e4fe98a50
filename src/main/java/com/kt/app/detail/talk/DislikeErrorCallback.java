/*
 * Reports a failed request started by DislikeAction on the card's activity, unless that activity
 * is no longer active when the error arrives.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.AppUtils;

class DislikeErrorCallback implements Response.ErrorListener {
    final DislikeAction action;

    DislikeErrorCallback(DislikeAction action) {
        this.action = action;
    }

    @Override
    public void onErrorResponse(VolleyError dialogMessage) {
        if (!action.viewHolder.activity.isActive()) {
            return;
        }
        AppUtils.showPermitDialog(action.viewHolder.activity, dialogMessage);
    }
}
