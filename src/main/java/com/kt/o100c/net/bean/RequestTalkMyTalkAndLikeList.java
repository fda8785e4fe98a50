/*
 * Body nests two holders: TalkList has myTalkNoList and favorTalkNoList, and RplList has
 * myRplSeqList and favorRplSeqList, all string lists.
 */
package com.kt.o100c.net.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 내가 올린글 & 좋아요 누른 글 fetch
 */
public class RequestTalkMyTalkAndLikeList extends RequestBean {

    public static class BodyBean {

        /**
         * These two holders start null, unlike the lists inside them, so check them first.
         */
        public TalkList talkList;
        public RplList rplList;
    }

    public static class RplList {
        public List<String> myRplSeqList = new ArrayList<>();
        public List<String> favorRplSeqList = new ArrayList<>();
    }

    public static class TalkList {
        public List<String> myTalkNoList = new ArrayList<>();
        public List<String> favorTalkNoList = new ArrayList<>();
    }

    public BodyBean body;
}
