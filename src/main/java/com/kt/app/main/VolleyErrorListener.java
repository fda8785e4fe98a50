package com.kt.app.main;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.o100c.util.log.AppLog;

/**
 * ErrorListener implementation that shows the network error.
 *
 */
class VolleyErrorListener implements x {
    
    final MainPagerActivity activity;
    
    VolleyErrorListener(MainPagerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void a(final ad error) {
        AppLog.logInfo(activity.tag3, "VolleyError error = " + error);

        final TaskPoster poster = new TaskPoster(activity);
        // The error is shown 100 ms later by a posted task, not inside this callback.
        poster.postDelayed(new VolleyErrorTask(this, error), 100L);
    }
}
