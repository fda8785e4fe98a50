/*
 * Shows the permit dialog with the Volley error when a comment delete fails, only while the
 * activity is active. The activity is reached through the confirm listener, the menu action and
 * the item listener.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.AppUtils;

class TalkDeleteFailListener implements Response.ErrorListener {
    final TalkDeleteConfirmListener parent;

    TalkDeleteFailListener(TalkDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (parent.parent.parent.activity.isActive()) {
            AppUtils.showPermitDialog(parent.parent.parent.activity, error);
        }
    }
}
