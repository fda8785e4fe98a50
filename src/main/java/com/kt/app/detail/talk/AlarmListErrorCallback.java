package com.kt.app.detail.talk;

import com.a.a.ad;
import com.a.a.x;

/**
 * Network failure of the first alarm page; only the error object is passed on.
 */
class AlarmListErrorCallback implements x {
    final AlarmListLoader alarmLoader;

    AlarmListErrorCallback(AlarmListLoader listener) {
        alarmLoader = listener;
    }

    @Override
    public void a(ad error) {
        alarmLoader.notifyError(null, error);
    }
}
