/*
 * Click listener that forwards any click to the detail activity's onBackPressed, acting like the
 * back key.
 */
package com.kt.app.map;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
    final MapAreaDetailActivity activity;

    DetailBackClickListener(MapAreaDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
