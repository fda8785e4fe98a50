/*
 * Handles the server reply to a delete request. A reply that reports failure becomes an empty
 * VolleyError passed to AppUtils.showPermitDialog.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.util.AppUtils;

class DeleteResponseListener implements Response.Listener<RequestBean> {

    final DeleteConfirmListener2 parent;

    DeleteResponseListener(DeleteConfirmListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(RequestBean requestBean) {
        // A successful reply does nothing here, and nothing is shown once the fragment is
        // inactive.
        if (this.parent.parent.fragment.isActive() && !requestBean.isSuccess())
            AppUtils.showPermitDialog(this.parent.parent.fragment.getActivity(),
                    new VolleyError());
    }

}
