/*
 * Forwards each refresh-button click to the held MapHotelListActivity's processSelect, ignoring
 * the clicked view.
 */
package com.kt.app.map;

import android.view.View;

class HotelRefreshClickListener implements View.OnClickListener {
    final MapHotelListActivity activity;

    HotelRefreshClickListener(MapHotelListActivity activity) {
        this.activity = activity;
    }

    /**
     * Refresh click reruns the activity's processSelect.
     */
    @Override
    public void onClick(View view) { activity.processSelect(); }
}
