/*
 * Handles the reply to a comment like request. The holder's selected flag is reset first, whatever
 * the activity state. On failure, error code E300 marks the comment liked and E302 marks it not
 * liked, and the row is then refreshed. Any other failure shows the permit dialog. A successful
 * reply changes nothing here.
 */
package com.kt.app.detail.talk;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.net.bean.RequestTalkLikeSetBean;
import com.kt.o100c.net.bean.TalkCommentBean;
import com.kt.o100c.util.AppUtils;

class TalkLikeSetSuccessListener implements Response.Listener<RequestTalkLikeSetBean> {
    final TalkDetailActivity activity;
    final TalkCommentItemViewHolder holder;
    final TalkCommentBean comment;

    TalkLikeSetSuccessListener(TalkDetailActivity activity, TalkCommentItemViewHolder holder, TalkCommentBean comment) {
        this.activity = activity;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onResponse(RequestTalkLikeSetBean requestTalkLikeSetBean) {
        holder.selected = false;

        if (activity.isActive()) {
            if (!requestTalkLikeSetBean.isSuccess()) {
                if ("E300".equals(requestTalkLikeSetBean.header.errorCode)) {
                    // The flag is changed and the row refreshed only when the local state differs,
                    // so a matching state causes no redundant update.
                    if (!comment.isLike()) {
                        comment.setLike(true);
                        activity.commentAdapter.updateComment(comment);
                    }
                } else if ("E302".equals(requestTalkLikeSetBean.header.errorCode)) {
                    // Mirror of the E300 case: the comment is unliked only if it is currently
                    // marked liked.
                    if (comment.isLike()) {
                        comment.setLike(false);
                        activity.commentAdapter.updateComment(comment);
                    }
                } else {
                    AppUtils.showPermitDialog(activity, new VolleyError());
                }
            }
        }
    }
}
