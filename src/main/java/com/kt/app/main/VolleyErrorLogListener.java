package com.kt.app.main;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.util.log.AppLog;

/**
 * ErrorListener implementation that only logs the error.
 *
 */
class VolleyErrorLogListener implements x {
    
    final MainPagerActivity activity;
    
    VolleyErrorLogListener(MainPagerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void a(final ad error) {
        // Only logs the error. No dialog is shown, unlike VolleyErrorListener.
        AppLog.logInfo(activity.tag3, "VolleyError error = " + error);
    }
}
