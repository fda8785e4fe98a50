/*
 * Shows the permit dialog with the Volley error when a talk like request fails, only while the
 * activity is active.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.AppUtils;

class TalkLikeFailListener implements Response.ErrorListener {
    final TalkLikeClickListener parent;

    TalkLikeFailListener(TalkLikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (parent.activity.isActive()) {
            AppUtils.showPermitDialog(parent.activity, error);
        }
    }
}
