/*
 * Handles the nearby store reply. A successful reply with a non-empty list replaces the activity's
 * storeList, while an empty or null list keeps the previous one; either way makePins2 is then
 * called. A failed header is logged and shown as an error dialog.
 */
package com.kt.app.map;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.net.bean.RequestStoreNearBean;
import com.kt.o100c.util.log.AppLog;

class StoreNearListener implements Response.Listener<RequestStoreNearBean> {
    final MapAreaDetailActivity activity;

    StoreNearListener(MapAreaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestStoreNearBean response) {
        activity.progressView.setVisibility(View.GONE);

        if (response.isSuccess()) {
            // Null and empty lists are treated alike, and neither overwrites a list the activity
            // already holds.
            if (response.body.storeList != null && response.body.storeList.size() > 0) {
                AppLog.logInfo("MapAreaDetailActivity", "Near storelist size = " + response.body.storeList.size());
                activity.storeList = response.body.storeList;
            } else {
                AppLog.logInfo("MapAreaDetailActivity", String.format("Near Store count : 0"));
            }
            activity.makePins2();
        } else {
            AppLog.logInfo("MapAreaDetailActivity", String.format("errorCode : %s, errorMsg : %s", response.header.errorCode, response.header.errorMsg));
            activity.showDialog(new VolleyError());
        }
    }
}
