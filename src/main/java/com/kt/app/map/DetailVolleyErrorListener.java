/*
 * Error callback for detail requests that hides the activity's progress view and then shows a
 * dialog built from the Volley error.
 */
package com.kt.app.map;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kt.o100c.util.log.AppLog;

class DetailVolleyErrorListener implements Response.ErrorListener {
    final MapAreaDetailActivity activity;

    DetailVolleyErrorListener(MapAreaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The spinner is hidden first so it does not stay visible behind the error dialog.
        activity.progressView.setVisibility(View.GONE);
        AppLog.logDebugDetail("MapAreaDetailActivity", "onErrorResponse : " + volleyError.getLocalizedMessage());

        activity.showDialog(volleyError);
    }
}
