/*
 * Applies the server's answer to a like or unlike of a reply comment. It updates the comment model
 * first and then mirrors it in the activity's heart icons and like count, skipping any of those
 * views that is null. The sending flag is cleared before anything else, even when the activity is
 * no longer active.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.kt.o100c.net.bean.RequestTalkLikeSetBean;
import com.kt.o100c.net.bean.TalkCommentBean;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.StringUtils;

class LikeSetCallback implements Response.Listener<RequestTalkLikeSetBean> {
    final TalkWriteReplyActivity activity;
    final TalkCommentBean comment;
    final boolean like;

    LikeSetCallback(TalkWriteReplyActivity activity,
                    TalkCommentBean talkCommentBean, boolean flag) {
        this.activity = activity;
        comment = talkCommentBean;
        like = flag;
    }

    @Override
    public void onResponse(RequestTalkLikeSetBean bean) {
        activity.sending = false;
        if (activity.isActive()) {
            // On success the requested state is applied and the count moves by one. A count of 4
            // with like true becomes 5 and the red heart shows; with like false it becomes 3 and
            // the plain heart shows.
            if (bean.isSuccess()) {
                comment.setLike(like);
                if (like)
                    comment.increaseLikeCount(1);
                else
                    comment.decreaseLikeCount(1);
                if (comment.isLike()) {
                    if (activity.heartIcon != null)
                        activity.heartIcon.setVisibility(View.GONE);
                    if (activity.redHeartIcon != null)
                        activity.redHeartIcon.setVisibility(View.VISIBLE);
                } else {
                    if (activity.heartIcon != null)
                        activity.heartIcon.setVisibility(View.VISIBLE);
                    if (activity.redHeartIcon != null)
                        activity.redHeartIcon.setVisibility(View.GONE);
                }
                if (activity.likeCountView != null)
                    activity.likeCountView.setText(StringUtils.toText(comment.getLikeCount()));
            } else if ("E300".equals(bean.header.errorCode)) {
                // Reached on error E300. The comment is forced into the liked state only if it is
                // not already there; the stored count is not changed, only redisplayed.
                if (!comment.isLike()) {
                    comment.setLike(true);
                    if (activity.heartIcon != null)
                        activity.heartIcon.setVisibility(View.GONE);
                    if (activity.redHeartIcon != null)
                        activity.redHeartIcon.setVisibility(View.VISIBLE);
                    if (activity.likeCountView != null)
                        activity.likeCountView.setText(StringUtils.toText(comment.getLikeCount()));
                }
            } else if ("E302".equals(bean.header.errorCode)) {
                // Reached on error E302. This is the mirror case: the comment is forced out of the
                // liked state, again without touching the count.
                if (comment.isLike()) {
                    comment.setLike(false);
                    if (activity.heartIcon != null)
                        activity.heartIcon.setVisibility(View.VISIBLE);
                    if (activity.redHeartIcon != null)
                        activity.redHeartIcon.setVisibility(View.GONE);
                    if (activity.likeCountView != null)
                        activity.likeCountView.setText(StringUtils.toText(comment.getLikeCount()));
                }
            } else {
                // Any other failure shows the generic error dialog and leaves the comment
                // unchanged.
                VolleyError dm = new VolleyError();
                AppUtils.showPermitDialog(activity, dm);
            }
        }
    }
}
