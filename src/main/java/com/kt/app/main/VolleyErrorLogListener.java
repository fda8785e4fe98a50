/*
 * Handles request errors that need no user-facing response by writing them to the activity's log
 * tag.
 */
package com.kt.app.main;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.log.AppLog;

/**
 * ErrorListener implementation that only logs the error.
 *
 */
class VolleyErrorLogListener implements Response.ErrorListener {
    
    final MainPagerActivity activity;
    
    VolleyErrorLogListener(MainPagerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onErrorResponse(final VolleyError error) {
        AppLog.logInfo(activity.tag3, "VolleyError error = " + error);
    }
}
