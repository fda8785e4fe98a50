package com.kt.app.detail.talk;

import com.a.a.ad;
import com.a.a.x;

/**
 * Network failure of a further page; it ends paging instead of reporting an error.
 */
class AlarmListMoreErrorCallback implements x {
    final AlarmListLoader alarmLoader;

    AlarmListMoreErrorCallback(AlarmListLoader alarmLoader) {
        this.alarmLoader = alarmLoader;
    }

    @Override
    public void a(ad error) {
        alarmLoader.notifyEnd(null, error);
    }
}
