/*
 * Body holds talkNo, rplCnt, contKey and contStd strings and a TalkCommentBean list that starts
 * empty rather than null.
 */
package com.kt.o100c.net.bean;

import java.util.ArrayList;
import java.util.List;

public class RequestTalkCommentListBean extends RequestBean {

    public static class BodyBean {
        public String talkNo;

        public String rplCnt;

        public String contKey;

        public List<TalkCommentBean> rplList = new ArrayList<>();

        public String contStd;
    }

    public BodyBean body;

}
