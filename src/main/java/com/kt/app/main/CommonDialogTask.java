/*
 * A deferred task that shows the permission dialog with a given title and message, using
 * R.string.setting for the settings button. The dialog's result goes to a
 * CommonDialogResultListener. That listener reads permitRetry and activity back from this task, so
 * the fields must stay set for the dialog's lifetime.
 */
package com.kt.app.main;

import com.kt.o100c.R;
import com.kt.o100c.util.dialog.CommonDialogFragment;
import com.kt.o100c.util.handler.Task;

class CommonDialogTask implements Task {

    final int titleRes;
    
    final String message;
    
    final boolean permitRetry;
    
    final MainPagerActivity activity;
    
    CommonDialogTask(MainPagerActivity activity, boolean permitRetry,
            String message, int titleRes) {
        this.activity = activity;
        this.permitRetry = permitRetry;
        this.message = message;
        this.titleRes = titleRes;
    }
    
    @Override
    public void execute() {
        // The listener keeps a reference to this task, which ties the dialog's outcome to this
        // task's permitRetry value.
        CommonDialogResultListener resultListener = new CommonDialogResultListener(this);
        // The dialog attaches to currentActivity, not activity. The cast throws unless
        // currentActivity is an android.support.v7.app.AppCompatActivity.
        CommonDialogFragment.newInstance(resultListener, null,
                message, 1,
                        titleRes,
                        R.string.setting)
                                .show(((android.support.v7.app.AppCompatActivity) activity.currentActivity).getSupportFragmentManager(), activity.tag3);
    }
}
