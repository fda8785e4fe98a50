/*
 * Body holds three strings, likeCnt, talkNo and rplSeq, and nothing else.
 */
package com.kt.o100c.net.bean;

public class RequestTalkLikeSetBean extends RequestBean {

    public static class BodyBean {
        public String likeCnt;
        public String talkNo;
        public String rplSeq;
    }

    public BodyBean body;

}
