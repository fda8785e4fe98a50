/*
 * Body holds talkAlertCnt, contKey and contStd strings and three lists, tagList, topTalkList and
 * talkList, each starting empty rather than null.
 */
package com.kt.o100c.net.bean;

import java.util.ArrayList;
import java.util.List;

public class RequestTalkMainListBean extends RequestBean {

    public static class BodyBean {
        public String talkAlertCnt;
        public String contKey;

        public List<TagBean> tagList = new ArrayList<>();

        public List<TalkBean> topTalkList = new ArrayList<>();

        public List<TalkBean> talkList = new ArrayList<>();

        public String contStd;
    }

    public BodyBean body;
}
