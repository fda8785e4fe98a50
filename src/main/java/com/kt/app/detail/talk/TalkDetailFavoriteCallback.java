/*
 * Handles the Volley reply for a request tied to a DeleteConfirmCallback. On success it asks the
 * adapter's data source to report a change for the entry keyed by the callback's alarmId.
 * Otherwise it shows the permit dialog with an empty VolleyError.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.util.AppUtils;

class TalkDetailFavoriteCallback implements Response.Listener<RequestBean> {
    final DeleteConfirmCallback confirmCallback;

    TalkDetailFavoriteCallback(DeleteConfirmCallback deleteConfirmCallback) {
        this.confirmCallback = deleteConfirmCallback;
    }

    @Override
    public void onResponse(RequestBean response) {
        if (response.isSuccess()) {
            this.confirmCallback.holder.adapter.getDataSource().notifyItemChanged(this.confirmCallback.alarmId);
        } else {
            AppUtils.showPermitDialog(this.confirmCallback.holder.adapter.fragment.getActivity(), new VolleyError());
        }
    }
}
