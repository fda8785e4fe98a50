/*
 * Receives a parsed cover detail reply. A successful reply hands its body to the fragment's
 * setResponse. A failed one logs the header's error code and message and, if the fragment is
 * resumed, shows them in an alert whose OK button runs ErrorDialogOkListener.
 */
package com.kt.o100c.detail.cover;

import com.android.volley.Response;
import com.kt.o100c.R;
import com.kt.o100c.net.bean.RequestCoverDetailBean;
import com.kt.o100c.util.log.AppLog;

class CoverDetailResponseListener implements Response.Listener<RequestCoverDetailBean> {
    final CoverDetailRequest request;

    CoverDetailResponseListener(CoverDetailRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(RequestCoverDetailBean response) {
        if (response.isSuccess()) {
            request.owner.setResponse(response.body);
        } else {
            // Example: code E01 with message Not found gives "errorCode : E01, errorMsg : Not
            // found".
            String errorMsg = String.format("errorCode : %s, errorMsg : %s",
                response.header.errorCode, response.header.errorMsg);
            AppLog.logDebugDetail(request.owner.tag, "setListener request failed : " + errorMsg);

            if (request.owner.isResumed()) {
                new android.support.v7.app.AlertDialog.Builder(request.owner.getContext())
                    .setMessage(errorMsg)
                    .setNegativeButton(R.string.ok, new ErrorDialogOkListener(this))
                    .create()
                    .show();
            }
        }
    }
}
