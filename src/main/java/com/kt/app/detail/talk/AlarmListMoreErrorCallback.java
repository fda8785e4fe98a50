/*
 * Reports a failed next-page request through notifyEnd, unlike the first-page error path, which
 * uses notifyError.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class AlarmListMoreErrorCallback implements Response.ErrorListener {
    final AlarmListLoader alarmLoader;

    AlarmListMoreErrorCallback(AlarmListLoader alarmLoader) {
        this.alarmLoader = alarmLoader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        alarmLoader.notifyEnd(null, error);
    }
}
