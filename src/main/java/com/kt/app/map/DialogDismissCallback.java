/*
 * Task that stops location tracking through the activity's locationHelper, so that helper must
 * already exist when execute runs.
 */
package com.kt.app.map;

import com.kt.o100c.util.handler.Task;

class DialogDismissCallback implements Task {
    final MapHotelListActivity activity;

    DialogDismissCallback(MapHotelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.locationHelper.stopTracking();
    }
}
