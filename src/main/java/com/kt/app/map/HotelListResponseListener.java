/*
 * Handles the hotel list reply. On success it stores the list on the activity, posts a message
 * with what set to 6 through messageSender, and marks requested. On a failed header it logs the
 * error code and message and shows the error dialog with an empty VolleyError.
 */
package com.kt.app.map;

import android.os.Message;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.net.bean.RequestHotelAddrBean;
import com.kt.o100c.util.log.AppLog;

class HotelListResponseListener implements Response.Listener<RequestHotelAddrBean> {
    final MapHotelListActivity activity;

    HotelListResponseListener(MapHotelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestHotelAddrBean response) {
        activity.progressView.setVisibility(View.GONE);

        if (response.isSuccess()) {
            AppLog.logInfo("MapHotelListActivity", "hotelList size = " + response.body.hotelList.size());
            activity.hotelList = response.body.hotelList;

            Message msg = Message.obtain();
            msg.what = 6;
            activity.messageSender.send(msg);

            activity.requested = true;
        } else {
            AppLog.logInfo("MapHotelListActivity", String.format("errorCode : %s, errorMsg : %s", response.header.errorCode, response.header.errorMsg));
            activity.showDialog(new VolleyError());
        }

        // Cleared after both branches, so the requesting flag drops whether the reply succeeded or
        // not.
        activity.requesting = false;
    }
}
