package com.kt.o100c.detail.store;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import static com.kt.o100c.util.log.AppLog.logDebugDetail;

/**
 * Errors are only logged, so heartChecked and the heart button keep their previous state.
 */
class HeartSetErrorListener implements Response.ErrorListener {

    final HeartSetRequest owner;

    HeartSetErrorListener(HeartSetRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        logDebugDetail(owner.owner.tag, "onErrorResponse : " + error.getLocalizedMessage());
    }

}
