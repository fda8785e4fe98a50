/*
 * Volley error handler for the hotel list request: it hides the progress view, logs the message,
 * shows the error dialog, then clears the requesting flag so the activity is no longer marked as
 * waiting for a reply.
 */
package com.kt.app.map;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.util.log.AppLog;

class HotelListErrorListener implements Response.ErrorListener {
    final MapHotelListActivity activity;

    HotelListErrorListener(MapHotelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressView.setVisibility(View.GONE);

        AppLog.logDebugDetail("MapHotelListActivity", "onErrorResponse : " + error.getLocalizedMessage());

        activity.showDialog(error);
        activity.requesting = false;
    }
}
