/*
 * Receives updated alarm counts, forwarded by HashtagSearchFragment to its hosting activity.
 */
package com.kt.app.detail.talk;

public interface AlarmCountListener {
    void onAlarmCountChanged(int alarmCount);
}
