/*
 * Handles the first page of alarms. The loader's map is cleared and refilled from the response,
 * keyed by alarm id, so a refresh replaces the list rather than extending it. The alert count and
 * continuation values are then stored for the next-page request.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.detail.talk.utils.TalkOrderedMap;
import com.kt.o100c.net.bean.RequestTalkAlarmListBean;
import com.kt.o100c.net.bean.TalkAlarmBean;

import java.util.List;

class AlarmListSuccessCallback implements com.android.volley.Response.Listener<RequestTalkAlarmListBean> {
    final AlarmListLoader alarmLoader;

    AlarmListSuccessCallback(AlarmListLoader listener) {
        alarmLoader = listener;
    }

    @Override
    public void onResponse(RequestTalkAlarmListBean payload) {
        RequestTalkAlarmListBean.BodyBean body = payload.body;
        // A failed result or empty body is reported as an error before the map is cleared, so the
        // current items stay as they were.
        if (!payload.isSuccess() || body == null) {
            alarmLoader.notifyError(payload, null);
            return;
        }

        TalkOrderedMap<String, TalkAlarmBean> map = alarmLoader.getItems();
        List<TalkAlarmBean> alertList = body.alertList;

        map.clear();
        if (alertList != null) {
            for (TalkAlarmBean alarm : alertList) {
                map.put(alarm.getId(), alarm);
            }
        }

        try {
            alarmLoader.alertCount = Integer.parseInt(body.talkAlertCnt);
        } catch (Exception e) {

        }
        alarmLoader.setContinuation(body.contKey, body.contStd);
    }
}
