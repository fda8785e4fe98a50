package com.kt.o100c.detail.store;

import com.a.a.ad;
import com.a.a.x;

import static com.kt.o100c.util.log.AppLog.logDebugDetail;

/**
 * Errors are only logged, so heartChecked and the heart button keep their previous state.
 */
class HeartSetErrorListener implements x {

    final HeartSetRequest owner;

    HeartSetErrorListener(HeartSetRequest owner) {
        this.owner = owner;
    }

    @Override
    public void a(ad error) {
        logDebugDetail(owner.owner.tag, "onErrorResponse : " + error.getLocalizedMessage());
    }

}
