/*
 * Error listener for the talk delete request. It reaches the activity through the confirm
 * listener, delete action and menu listener, and passes the Volley error to
 * AppUtils.showPermitDialog.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.util.AppUtils;

class DeleteErrorListener implements com.android.volley.Response.ErrorListener {

    final DeleteConfirmListener parent;

    DeleteErrorListener(DeleteConfirmListener confirmListener) {
        parent = confirmListener;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError response) {
        // Once the activity is inactive, no dialog is shown.
        if (!parent.parent.menuListener.activity.isActive()) {
            return;
        }
        AppUtils.showPermitDialog(parent.parent.menuListener.activity, response);
    }
}
