/*
 * A task that rebuilds the main activity's views by calling initViews on the stored activity when
 * it is executed.
 */
package com.kt.app.main;

import com.kt.o100c.util.handler.Task;

class ActivityRestartTask implements Task {
    
    final MainPagerActivity activity;
    
    ActivityRestartTask(MainPagerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void execute() {
        activity.initViews();
    }
}
