/*
 * Handles the network-error dialog result. A result of 0 closes the app only if no page has loaded
 * yet; any other result, or an already loaded page, leaves the app running.
 */
package com.kt.app.main;

import com.kt.o100c.util.dialog.DialogResultCallback;
import com.kt.o100c.util.log.AppLog;

class NetErrorDateListener implements DialogResultCallback {
    
    final MainPagerActivity activity;
    
    NetErrorDateListener(MainPagerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(final int result) {
        AppLog.logInfo(activity.tag3, "showNetErr() onDateSelected permit = " + result);
        if (result == 0) {
            // Once a page has loaded, dismissing the error with result 0 leaves the app open.
            if (!activity.pageLoaded) {
                activity.finishApp();
            }
        }
    }
}
