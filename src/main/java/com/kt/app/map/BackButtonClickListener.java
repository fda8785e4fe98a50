/*
 * Routes a view click to the owning activity's onBackPressed, so the button acts like the system
 * back key.
 */
package com.kt.app.map;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
    final MapHotelListActivity activity;

    BackButtonClickListener(MapHotelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) { activity.onBackPressed(); }
}
