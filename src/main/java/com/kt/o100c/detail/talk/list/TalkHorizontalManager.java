package com.kt.o100c.detail.talk.list;

/**
 * Hands the talk list a screen shows over to the pager and stack screens it opens.
 */
public class TalkHorizontalManager {

    private static final TalkHorizontalManager instance = new TalkHorizontalManager();

    private TalkListBase currentList;

    public static TalkHorizontalManager getInstance() {
        return instance;
    }

    public void setSource(TalkListBase list) {
        currentList = list;
    }

    public TalkListBase getCurrentList() {
        return currentList;
    }
}
