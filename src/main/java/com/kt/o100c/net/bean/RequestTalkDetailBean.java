/*
 * Body wraps a single TalkBean in talkDetail and nothing else.
 */
package com.kt.o100c.net.bean;

public class RequestTalkDetailBean extends RequestBean {

    public static class BodyBean {
        public TalkBean talkDetail;
    }

    public BodyBean body;

}
