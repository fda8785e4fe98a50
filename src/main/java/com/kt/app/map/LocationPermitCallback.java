/*
 * Dialog result handler for the location prompt: a permit value of 0 leaves the screen through
 * onBackPressed, while any other value is only logged.
 */
package com.kt.app.map;

import com.kt.o100c.util.dialog.DialogResultCallback;
import com.kt.o100c.util.log.AppLog;

class LocationPermitCallback implements DialogResultCallback {
    final MapHotelListActivity activity;

    LocationPermitCallback(MapHotelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int permit) {
        AppLog.logInfo("MapHotelListActivity", "showLocDlg() onDateSelected permit = " + permit);
        if (permit == 0)
            activity.onBackPressed();
    }
}
