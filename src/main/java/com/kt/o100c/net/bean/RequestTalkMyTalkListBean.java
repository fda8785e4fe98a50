/*
 * Body holds a TalkBean list that starts empty, plus contKey and contStd strings.
 */
package com.kt.o100c.net.bean;

import java.util.ArrayList;
import java.util.List;

public class RequestTalkMyTalkListBean extends RequestBean {

    public static class BodyBean {

        public List<TalkBean> talkList = new ArrayList<>();

        public String contKey;

        public String contStd;
    }

    public BodyBean body;


}
