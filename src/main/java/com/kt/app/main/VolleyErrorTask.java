/*
 * A deferred task that shows the network error for the stored VolleyError on the activity of the
 * listener that created it.
 */
package com.kt.app.main;

import com.android.volley.VolleyError;
import com.kt.o100c.util.handler.Task;

class VolleyErrorTask implements Task {

    final VolleyError error;
    
    final VolleyErrorListener parent;
    
    VolleyErrorTask(VolleyErrorListener parent, VolleyError error) {
        this.parent = parent;
        this.error = error;
    }
    
    @Override
    public void execute() {
        parent.activity.showNetworkError(error);
    }
}
