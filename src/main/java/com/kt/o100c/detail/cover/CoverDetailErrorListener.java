/*
 * Handles a failed cover detail request. It logs the error message under the fragment's tag. Only
 * if the fragment is resumed, it also shows a network error dialog in the child fragment manager,
 * and that dialog's result goes to NetErrorDialogListener.
 */
package com.kt.o100c.detail.cover;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.dialog.NetErrDialog;
import com.kt.o100c.util.log.AppLog;

class CoverDetailErrorListener implements Response.ErrorListener {
    final CoverDetailRequest request;

    CoverDetailErrorListener(CoverDetailRequest request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.logDebugDetail(request.owner.tag, "onErrorResponse : " + error.getLocalizedMessage());

        // Errors that arrive while the fragment is not resumed are only logged, with no dialog.
        if (request.owner.isResumed()) {
            NetErrDialog.newInstance(
                new NetErrorDialogListener(this),
                error
            ).show(request.owner.getChildFragmentManager(), request.owner.tag);
        }
    }
}
