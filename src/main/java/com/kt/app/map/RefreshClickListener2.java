package com.kt.app.map;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
    final MapHotelListActivity activity;

    RefreshClickListener2(MapHotelListActivity activity) {
        this.activity = activity;
    }

    /**
     * Refresh click reruns the activity's processSelect.
     */
    @Override
    public void onClick(View view) { activity.processSelect(); }
}
