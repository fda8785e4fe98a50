/*
 * Handles failures of the like request by logging them only, so the heart icon keeps its previous
 * state.
 */
package com.kt.o100c.detail.product;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.log.AppLog;

class HeartErrorListener implements Response.ErrorListener {

    final HeartRequestCallback owner;

    HeartErrorListener(HeartRequestCallback owner){
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.logDebugDetail(owner.owner.logTag, "onErrorResponse : " + error.getLocalizedMessage());
    }
}
