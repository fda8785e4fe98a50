package com.kt.o100c.detail.product;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.util.log.AppLog;

/**
 * Request failures are only logged. The heart keeps whatever it showed before.
 */
class HeartErrorListener implements x {

    final HeartRequestCallback owner;

    HeartErrorListener(HeartRequestCallback owner){
        this.owner = owner;
    }

    @Override
    public void a(ad error) {
        AppLog.logDebugDetail(owner.owner.logTag, "onErrorResponse : " + error.getLocalizedMessage());
    }
}
