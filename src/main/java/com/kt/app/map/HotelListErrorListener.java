package com.kt.app.map;

import android.view.View;

import com.a.a.ad;
import com.a.a.x;
import com.kt.o100c.util.log.AppLog;

class HotelListErrorListener implements x {
    final MapHotelListActivity activity;

    HotelListErrorListener(MapHotelListActivity activity) {
        this.activity = activity;
    }

    /**
     * requesting is cleared on network errors too, so the flag does not stay set after a failure.
     */
    @Override
    public void a(ad error) {
        activity.progressView.setVisibility(View.GONE);

        AppLog.logDebugDetail("MapHotelListActivity", "onErrorResponse : " + error.getLocalizedMessage());

        activity.showDialog(error);
        activity.requesting = false;
    }
}
