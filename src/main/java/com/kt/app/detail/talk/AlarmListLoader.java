/*
 * Loads the alarm list page by page through TalkApi. A first load sends empty continuation values
 * with callbacks that replace the list. A next-page load sends the stored continuation key and
 * standard with callbacks that append. Both kinds of callback also update alertCount.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.detail.talk.list.TalkListListener;
import com.kt.o100c.detail.talk.list.TalkListParamsBase;
import com.kt.o100c.detail.talk.list.TalkListWithListener;
import com.kt.o100c.detail.talk.utils.TalkApi;
import com.kt.o100c.net.bean.TalkAlarmBean;

class AlarmListLoader extends TalkListWithListener<TalkAlarmBean> {
    int alertCount;

    public AlarmListLoader(TalkListListener<TalkAlarmBean> callback) {
        super(callback);
    }

    public int getAlertCount() {
        return alertCount;
    }

    @Override
    protected boolean loadPage(TalkListParamsBase params) {
        TalkApi.fetchAlarmList("", "",
                new AlarmListSuccessCallback(this),
                new AlarmListErrorCallback(this)
        );
        // True is returned as soon as fetchAlarmList returns; the page itself arrives later
        // through the callbacks.
        return true;
    }

    @Override
    protected boolean loadNextPage(String contKey, String contStd) {
        TalkApi.fetchAlarmList(contKey, contStd,
                new AlarmListMoreSuccessCallback(this),
                new AlarmListMoreErrorCallback(this)
        );
        return true;
    }
}
