/*
 * Handles a failed request from DispleaseConfirmListener2 by passing the Volley error to
 * AppUtils.showPermitDialog via the fragment's activity.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.AppUtils;

class DispleaseErrorListener2 implements Response.ErrorListener {

    final DispleaseConfirmListener2 parent;

    DispleaseErrorListener2(DispleaseConfirmListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError dialogMessage) {
        // Nothing is shown unless the fragment's isActive() returns true.
        if (parent.parent.fragment.isActive())
            AppUtils.showPermitDialog(parent.parent.fragment.getActivity(),
                    dialogMessage);
    }

}
