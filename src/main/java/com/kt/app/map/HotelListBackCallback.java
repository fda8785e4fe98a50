/*
 * Task that leaves the hotel list screen by calling the activity's onBackPressed when it is
 * executed.
 */
package com.kt.app.map;

import com.kt.o100c.util.handler.Task;

class HotelListBackCallback implements Task {
    final MapHotelListActivity activity;

    HotelListBackCallback(MapHotelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.onBackPressed();
    }
}
