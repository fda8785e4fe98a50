/*
 * Handles the two-button result of the permission dialog built by CommonDialogTask. Result 0 opens
 * this app's system settings page. Result 1 either closes the app or carries on as if permission
 * were granted. The choice depends on the task's permitRetry flag.
 */
package com.kt.app.main;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.kt.o100c.util.dialog.ResultCallback;
import com.kt.o100c.util.log.AppLog;

class CommonDialogResultListener implements ResultCallback {
    
    final CommonDialogTask parent;
    
    CommonDialogResultListener(CommonDialogTask parent) {
        this.parent = parent;
    }
    
    @Override
    public void onResult(int result) {
        // Result 0 builds an application-details settings intent for this package and starts it
        // with request code 1008, so the activity can react when the user returns.
        if (result == 0) {
            AppLog.logInfo(parent.activity.tag3, "CommonDialog onDateSelected() permit = " + result);
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", parent.activity.getPackageName(), null);
            intent.setData(uri);
            parent.activity.startActivityForResult(intent, 1008);
        }
        else if (result == 1) {
            AppLog.logInfo(parent.activity.tag3, "CommonDialog onDateSelected() cancel");
            // On cancel, permitRetry true finishes the app, while false calls onPermissionGranted
            // so startup continues. Any result other than 0 or 1 does nothing.
            if (parent.permitRetry) {
                parent.activity.finishApp();
            }
            else {
                parent.activity.onPermissionGranted();
            }
        }
    }
}
