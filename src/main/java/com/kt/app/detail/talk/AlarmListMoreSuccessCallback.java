/*
 * Appends a further page of alarms to the loader's ordered map, keyed by alarm id, then updates
 * the alert count and the continuation values for the following page. Unlike the first-page
 * callback, it keeps the items already loaded.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.detail.talk.utils.TalkOrderedMap;
import com.kt.o100c.net.bean.RequestTalkAlarmListBean;
import com.kt.o100c.net.bean.TalkAlarmBean;

import java.util.List;

class AlarmListMoreSuccessCallback implements com.android.volley.Response.Listener<RequestTalkAlarmListBean> {
    final AlarmListLoader alarmLoader;

    AlarmListMoreSuccessCallback(AlarmListLoader listener) {
        alarmLoader = listener;
    }

    @Override
    public void onResponse(RequestTalkAlarmListBean payload) {
        RequestTalkAlarmListBean.BodyBean body;
        // A null payload, a failed result or a missing body all end paging through notifyEnd
        // instead of raising an error.
        if (payload == null || !payload.isSuccess() || payload.body == null) {
            alarmLoader.notifyEnd(payload, null);
            return;
        }

        body = payload.body;

        List<TalkAlarmBean> alertList = body.alertList;
        TalkOrderedMap<String, TalkAlarmBean> map = alarmLoader.getItems();
        if (alertList != null) {
            for (TalkAlarmBean alarm : alertList) {
                map.put(alarm.getId(), alarm);
            }
        }

        try {
            alarmLoader.alertCount = Integer.parseInt(body.talkAlertCnt);
        } catch (Exception e) {

        }
        alarmLoader.resetContinuation(body.contKey, body.contStd);
    }
}
