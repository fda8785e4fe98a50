/*
 * Dialog button listener that dismisses the dialog and then leaves the hotel list screen through
 * onBackPressed, whichever button was pressed.
 */
package com.kt.app.map;

import android.content.DialogInterface;

class HotelBackClickListener implements DialogInterface.OnClickListener {
    final MapHotelListActivity activity;

    HotelBackClickListener(MapHotelListActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        activity.onBackPressed();

    }
}
