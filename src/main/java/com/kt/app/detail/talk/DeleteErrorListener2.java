/*
 * Handles a failed delete request by passing the Volley error to AppUtils.showPermitDialog; it
 * reaches the fragment through the confirm and menu listeners.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.AppUtils;

class DeleteErrorListener2 implements Response.ErrorListener {

    final DeleteConfirmListener2 parent;

    DeleteErrorListener2(DeleteConfirmListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError dialogMessage) {
        // Nothing is shown unless the fragment's isActive() returns true.
        if (this.parent.parent.fragment.isActive())
            AppUtils.showPermitDialog(this.parent.parent.fragment.getActivity(),
                    dialogMessage);
    }

}
