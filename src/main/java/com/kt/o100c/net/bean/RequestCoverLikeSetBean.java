/*
 * Response whose body carries a like count and the cover, review and reply identifiers.
 */
package com.kt.o100c.net.bean;

public class RequestCoverLikeSetBean extends RequestBean {

    public BodyBean body;

    public static class BodyBean {

        public String likeCnt;
        public String cvrNo;
        public String revNo;
        public String rplSeq;

    }
}
