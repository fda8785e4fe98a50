/*
 * Body carries only two strings, talkNo and talkAlertCnt.
 */
package com.kt.o100c.net.bean;

public class RequestTalkWriteBean extends RequestBean {

    public static class BodyBean {

        public String talkNo;

        public String talkAlertCnt;
    }

    public BodyBean body;
}
