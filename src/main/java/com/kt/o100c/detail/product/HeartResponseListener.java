/*
 * Applies the server's answer to a like request. On success the heart takes the requested state;
 * on failure the error is logged, and only error code E300 forces the heart to checked. It reaches
 * the fragment through the request task that created it.
 */
package com.kt.o100c.detail.product;

import com.android.volley.Response;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.util.log.AppLog;

class HeartResponseListener implements Response.Listener<RequestBean>{

    final HeartRequestCallback owner;

    HeartResponseListener(HeartRequestCallback owner){
        this.owner = owner;
    }

    @Override
    public void onResponse(RequestBean responseBean) {
        if(responseBean.isSuccess()){
            owner.owner.isHeartChecked = owner.isLike;
            owner.owner.setHeartColor();
        } else {
            AppLog.logInfo(owner.owner.logTag, String.format("errorCode : %s, errorMsg : %s" , responseBean.header.errorCode, responseBean.header.errorMsg));
            if(responseBean.header.errorCode != null && responseBean.header.errorCode.equals("E300")){
                owner.owner.isHeartChecked = true;
                owner.owner.setHeartColor();
            }
        }
    }
}
