/*
 * Dialog button handler that dismisses the dialog, creates a LocationTracker if none exists yet,
 * then opens the system location settings screen.
 */
package com.kt.app.map;

import android.content.DialogInterface;
import android.content.Intent;

import com.kt.app.common.LocationTracker;

class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    final MapHotelListActivity activity;

    LocationSettingsClickListener(MapHotelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity.locationHelper == null)
            activity.locationHelper = new LocationTracker(activity, activity);
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        // Started for a result with request code 1007, so the activity's onActivityResult receives
        // the return from the settings screen.
        activity.startActivityForResult(intent, 1007);
    }
}
