/*
 * Body carries only two strings, rplSeq and talkAlertCnt.
 */
package com.kt.o100c.net.bean;

public class RequestTalkWriteReplyBean extends RequestBean {

    public static class BodyBean {
        public String rplSeq;
        public String talkAlertCnt;
    }

    public BodyBean body;
}
