/*
 * Logs a request error, then posts a VolleyErrorTask that shows the network error on the activity
 * 100 ms later.
 */
package com.kt.app.main;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.o100c.util.log.AppLog;

/**
 * ErrorListener implementation that shows the network error.
 *
 */
class VolleyErrorListener implements Response.ErrorListener {
    
    final MainPagerActivity activity;
    
    VolleyErrorListener(MainPagerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onErrorResponse(final VolleyError error) {
        AppLog.logInfo(activity.tag3, "VolleyError error = " + error);

        final TaskPoster poster = new TaskPoster(activity);
        // The original error object is passed through unchanged, so showNetworkError receives the
        // actual failure rather than a blank one.
        poster.postDelayed(new VolleyErrorTask(this, error), 100L);
    }
}
