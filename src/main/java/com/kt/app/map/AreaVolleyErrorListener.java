/*
 * Error callback for the area-list request that only logs the error, leaving the controller's
 * current areas and selection as they were.
 */
package com.kt.app.map;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.o100c.util.log.AppLog;

class AreaVolleyErrorListener implements Response.ErrorListener {
    final AreaLoadCallback owner;

    AreaVolleyErrorListener(AreaLoadCallback anOwner) {
        this.owner = anOwner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        AppLog.logInfo("MapAreaController", "VolleyError error = "+volleyError);
    }
}
