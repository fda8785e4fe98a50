/*
 * Body holds talkAlertCnt, contKey and contStd strings and a TalkAlarmBean list that starts empty
 * rather than null.
 */
package com.kt.o100c.net.bean;

import java.util.ArrayList;
import java.util.List;

public class RequestTalkAlarmListBean extends RequestBean {

    public static class BodyBean {
        public String talkAlertCnt;
        public String contKey;

        public List<TalkAlarmBean> alertList = new ArrayList<>();

        public String contStd;
    }

    public BodyBean body;
}
