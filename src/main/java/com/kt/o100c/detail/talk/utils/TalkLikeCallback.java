/*
 * Handles like and favorite responses for talks ("40") and comments ("41"). For likes ("10"), it
 * broadcasts the new liked state and count. On success, server values are used; when these can't
 * be read, the count is derived from the request's prevCount. E300 and E302 on talk likes
 * broadcast liked or unliked with the unchanged count. The caller's listener is always notified
 * last.
 */
package com.kt.o100c.detail.talk.utils;

import android.content.Context;

import com.android.volley.Response;
import com.kt.app.common.APPlication;
import com.kt.o100c.net.bean.RequestTalkLikeSetBean;
import com.kt.o100c.util.log.AppLog;

final class TalkLikeCallback implements Response.Listener<RequestTalkLikeSetBean> {
    /**
     * "10" for like or "20" for favorite; only likes produce broadcasts.
     */
    final String likeType;
    final String contentType;
    /**
     * Requested state, which is not read back from the response.
     */
    final boolean liked;
    final String talkNo;
    /**
     * Count before the request, used for the fallback count.
     */
    final int likeCount;
    final String rplSeq;
    final Response.Listener callback;

    TalkLikeCallback(
            String likeType,
            String contentType,
            boolean liked,
            String talkNo,
            int likeCount,
            String rplSeq,
            Response.Listener callback)
    {
        this.likeType = likeType;
        this.contentType = contentType;
        this.liked = liked;
        this.talkNo = talkNo;
        this.likeCount = likeCount;
        this.rplSeq = rplSeq;
        this.callback = callback;
    }

    @Override
    public void onResponse(RequestTalkLikeSetBean response) {
        // Favorite responses pass through without a broadcast; only the caller is notified.
        if (response.isSuccess()) {
            if ("10".equals(likeType)) {
                if ("40".equals(contentType)) {
                    try {
                        // These locals shadow the fields. The try uses the server's talkNo and
                        // likeCount, and the catch uses the request values.
                        String talkNo = response.body.talkNo;
                        int likeCount = Integer.parseInt(response.body.likeCnt);

                        TalkUpdateItem.TalkLike item = new TalkUpdateItem.TalkLike(talkNo, liked, likeCount);
                        Context context = APPlication.getInstance().getApplicationContext();
                        item.broadcast(context);
                    } catch (Exception e) {
                        // Fallback when the body or likeCnt is unusable. For example, with
                        // prevCount 4 and liked=true it broadcasts 5, and unliking from 4
                        // broadcasts 3.
                        new TalkUpdateItem.TalkLike(
                                talkNo,
                                liked,
                                liked ? likeCount + 1 : likeCount - 1)
                                .broadcast(APPlication.getInstance().getApplicationContext());
                        AppLog.logError(TalkApi.TAG, "", e);
                    }
                } else if ("41".equals(contentType)) {
                    try {
                        // Comment likes are keyed by the rplSeq the server returns, not by the
                        // talk.
                        String rplSeq = response.body.rplSeq;
                        int likeCount = Integer.parseInt(response.body.likeCnt);

                        TalkUpdateItem.TalkCommentLike item = new TalkUpdateItem.TalkCommentLike(rplSeq, liked, likeCount);
                        Context context = APPlication.getInstance().getApplicationContext();
                        item.broadcast(context);
                    } catch (Exception e) {
                        // Same ±1 fallback as for talks, keyed by the requested rplSeq.
                        new TalkUpdateItem.TalkCommentLike(
                                rplSeq,
                                liked,
                                liked ? likeCount + 1 : likeCount - 1)
                                .broadcast(APPlication.getInstance().getApplicationContext());
                        AppLog.logError(TalkApi.TAG, "", e);
                    }
                }
            }
        } else if ("E300".equals(response.header.errorCode)) {
            if ("10".equals(likeType) && "40".equals(contentType)) {
                new TalkUpdateItem.TalkLike(talkNo, true, likeCount).broadcast(APPlication.getInstance().getApplicationContext());
            }
        } else if ("E301".equals(response.header.errorCode)) {
        } else if ("E302".equals(response.header.errorCode)) {
            // E302 on a talk like broadcasts liked=false with the count unchanged.
            if ("10".equals(likeType) && "40".equals(contentType)) {
                new TalkUpdateItem.TalkLike(talkNo, false, likeCount).broadcast(APPlication.getInstance().getApplicationContext());
            }
        } else if ("E303".equals(response.header.errorCode)) {
        }

        // Runs after any broadcast, for every response code.
        if (callback != null) {
            callback.onResponse(response);
        }
    }
}
