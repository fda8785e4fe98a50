package com.kt.o100c.detail.talk.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Like state of one comment under type code 4: the comment id, whether it is liked, and the new
 * like count.
 */
public class TalkUpdateItem$TalkCommentLike extends TalkUpdateItem {
    public static final Parcelable.Creator<TalkUpdateItem$TalkCommentLike> CREATOR =
            new CommentLikeCreator();

    private String commentId;
    private int likeCount;
    private boolean liked;

    protected TalkUpdateItem$TalkCommentLike(Parcel in) {
        super(in);

        commentId = in.readString();
        // The flag travels as an int, 1 for true and 0 for false. Any non-zero value reads back as
        // true.
        liked = in.readInt() != 0;
        likeCount = in.readInt();
    }

    public TalkUpdateItem$TalkCommentLike(String commentId, boolean liked, int likeCount) {
        super(4);

        this.commentId = commentId;
        this.liked = liked;
        this.likeCount = likeCount;
    }

    public String getCommentId() {
        return commentId;
    }

    public boolean isLiked() {
        return liked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Field order here must stay commentId, liked, likeCount, as the Parcel constructor reads
        // them.
        dest.writeString(commentId);
        dest.writeInt(liked ? 1 : 0);
        dest.writeInt(likeCount);
    }
}
