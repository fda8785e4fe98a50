/*
 * Task that runs the activity's onBackPressed when executed, leaving the hotel list screen the
 * same way the back key does.
 */
package com.kt.app.map;

import com.kt.o100c.util.handler.Task;

class HotelListBackNavCallback implements Task {
    final MapHotelListActivity activity;

    HotelListBackNavCallback(MapHotelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.onBackPressed();
    }
}
