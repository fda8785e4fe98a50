package com.kt.o100c.detail.cover;

import com.a.a.y;
import com.kt.o100c.R;
import com.kt.o100c.net.bean.RequestCoverDetailBean;
import com.kt.o100c.util.log.AppLog;

class CoverDetailResponseListener implements y<RequestCoverDetailBean> {
    final CoverDetailRequest request;

    CoverDetailResponseListener(CoverDetailRequest request) {
        this.request = request;
    }

    /**
     * On success the body goes to the owner. On failure the header's code and message are logged
     * and, while the fragment is resumed, shown in a dialog whose OK hides the bottom sheet.
     */
    @Override
    public void a(RequestCoverDetailBean response) {
        if (response.isSuccess()) {
            request.owner.setResponse(response.body);
        } else {
            String errorMsg = String.format("errorCode : %s, errorMsg : %s",
                response.header.errorCode, response.header.errorMsg);
            AppLog.logDebugDetail(request.owner.tag, "setListener request failed : " + errorMsg);

            if (request.owner.isResumed()) {
                new android.support.v7.a.t(request.owner.getContext())
                    .b(errorMsg)
                    .b(R.string.ok, new ErrorDialogOkListener(this))
                    .b()
                    .show();
            }
        }
    }
}
