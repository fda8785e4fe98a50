/*
 * Handles the answer to the hotel screen's location permission dialog. Result 0 opens the system
 * app-details settings for this package. Result 1 leaves the screen through onBackPressed, and any
 * other value does nothing.
 */
package com.kt.app.map;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.kt.o100c.util.dialog.ResultCallback;
import com.kt.o100c.util.log.AppLog;

class HotelPermissionListener implements ResultCallback {
    final ShowLocationDialogCallback owner;

    HotelPermissionListener(ShowLocationDialogCallback request) {
        this.owner = request;
    }

    @Override
    public void onResult(int result) {
        if( result == 0 ) {

            AppLog.logInfo("MapHotelListActivity", "CommonDialog onDateSelected() permit = "+result);

            Intent intent = new Intent();
            intent.setAction( Settings.ACTION_APPLICATION_DETAILS_SETTINGS );

            Uri uri = Uri.fromParts("package", owner.activity.getPackageName(), null);
            intent.setData( uri );
            // Request code 1008 lets the activity recognise its return from the settings screen in
            // onActivityResult.
            owner.activity.startActivityForResult(intent, 1008);

        }  else if(result == 1) {
            AppLog.logInfo("MapHotelListActivity", "CommonDialog onDateSelected() cancel");

            owner.activity.onBackPressed();

        }
    }
}
