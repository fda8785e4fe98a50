/*
 * Callback fired once a TalkDetailInfoView has been bound with data.
 */
package com.kt.o100c.detail.talk.utils;

public interface TalkDetailInfoListener {
    void onDetailInfoBound(TalkDetailInfoView detailsInfo);
}
