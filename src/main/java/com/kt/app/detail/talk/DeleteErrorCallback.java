/*
 * Shows an error dialog when the delete request fails, reaching the fragment through the confirm
 * listener, its view holder and the adapter.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.util.AppUtils;

class DeleteErrorCallback implements com.android.volley.Response.ErrorListener {

    final DeleteConfirmListener3 parent;

    DeleteErrorCallback(DeleteConfirmListener3 parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        final MyTalkFragment fragment = parent.holder.adapter.fragment;
        // When isActive reports false, the error is dropped without any dialog.
        if (fragment.isActive()) {
            AppUtils.showPermitDialog(fragment.getActivity(), error);
        }
    }
}
