/*
 * Handles the reply to a delete request. A reply that reports failure produces an error dialog
 * built from an empty VolleyError, and a successful reply does nothing here.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.util.AppUtils;

class DeleteSuccessCallback implements com.android.volley.Response.Listener<RequestBean> {

    final DeleteConfirmListener3 parent;

    DeleteSuccessCallback(DeleteConfirmListener3 parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(RequestBean t) {
        final MyTalkFragment fragment = parent.holder.adapter.fragment;
        // The dialog also requires the fragment to be active.
        if (fragment.isActive() && !t.isSuccess()) {
            AppUtils.showPermitDialog(fragment.getActivity(), new com.android.volley.VolleyError());
        }
    }
}
