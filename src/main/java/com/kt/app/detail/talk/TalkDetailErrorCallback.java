/*
 * Volley error listener that shows the permit dialog for the failed request. It reaches the
 * activity through the DeleteConfirmCallback's holder, adapter and fragment chain, and
 * getActivity() is null once the fragment is detached.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.AppUtils;

class TalkDetailErrorCallback implements Response.ErrorListener {
    final DeleteConfirmCallback confirmCallback;

    TalkDetailErrorCallback(DeleteConfirmCallback deleteConfirmCallback) {
        this.confirmCallback = deleteConfirmCallback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showPermitDialog(this.confirmCallback.holder.adapter.fragment.getActivity(), error);
    }
}
