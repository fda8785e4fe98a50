package com.kt.o100c.detail.store;

import com.android.volley.Response;
import com.kt.o100c.net.bean.RequestBean;

import static com.kt.o100c.util.log.AppLog.logInfo;

class HeartSetResponseListener implements Response.Listener<RequestBean> {

    final HeartSetRequest owner;

    HeartSetResponseListener(HeartSetRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(RequestBean response) {
        // On success the requested state becomes the shown state.
        if (response.isSuccess()) {
            owner.owner.heartChecked = owner.liked;
            owner.owner.checkNetwork();
        } else {
            logInfo(owner.owner.tag, String.format("errorCode : %s, errorMsg : %s",
                    response.header.errorCode, response.header.errorMsg));
            // A null code, or any code other than E300, is only logged; the heart keeps its
            // previous state.
            if (response.header.errorCode != null) {
                if (response.header.errorCode.equals("E300")) {
                    // 이미 좋아요 한 항목
                    owner.owner.heartChecked = true;
                    owner.owner.checkNetwork();
                }
            }
        }
    }

}
