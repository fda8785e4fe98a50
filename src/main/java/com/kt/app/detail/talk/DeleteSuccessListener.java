/*
 * Response listener for the talk delete request. A successful RequestBean leaves the detail screen
 * through onBackPressed. Any other reply shows the same dialog as the error path.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.util.AppUtils;

class DeleteSuccessListener implements com.android.volley.Response.Listener<RequestBean> {

    final DeleteConfirmListener parent;

    DeleteSuccessListener(DeleteConfirmListener confirmListener) {
        parent = confirmListener;
    }

    @Override
    public void onResponse(RequestBean response) {
        // The activity is reached through three parent links; nothing happens once it is inactive.
        if (!parent.parent.menuListener.activity.isActive()) {
            return;
        }
        if (response.isSuccess()) {
            parent.parent.menuListener.activity.onBackPressed();
        } else {
            // A new empty VolleyError lets a failed reply reuse the error-path dialog.
            AppUtils.showPermitDialog(parent.parent.menuListener.activity, new com.android.volley.VolleyError());
        }
    }
}
