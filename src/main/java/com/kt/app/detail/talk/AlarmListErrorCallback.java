/*
 * Passes a network failure of the first alarm page to the loader as an error, with no response
 * payload.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class AlarmListErrorCallback implements Response.ErrorListener {
    final AlarmListLoader alarmLoader;

    AlarmListErrorCallback(AlarmListLoader listener) {
        alarmLoader = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        alarmLoader.notifyError(null, error);
    }
}
