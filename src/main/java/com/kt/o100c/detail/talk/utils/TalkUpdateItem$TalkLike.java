package com.kt.o100c.detail.talk.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Like state of one talk under type code 1: the talk id, whether it is liked, and the new like
 * count.
 */
public class TalkUpdateItem$TalkLike extends TalkUpdateItem {
    public static final Parcelable.Creator<TalkUpdateItem$TalkLike> CREATOR =
            new TalkLikeCreator();

    private String talkId;
    private int likeCount;
    private boolean liked;

    protected TalkUpdateItem$TalkLike(Parcel in) {
        super(in);

        talkId = in.readString();
        // The flag travels as an int, 1 for true and 0 for false. Any non-zero value reads back as
        // true.
        liked = in.readInt() != 0;
        likeCount = in.readInt();
    }

    public TalkUpdateItem$TalkLike(String talkId, boolean liked, int likeCount) {
        super(1);

        this.talkId = talkId;
        this.liked = liked;
        this.likeCount = likeCount;
    }

    public String getTalkId() {
        return talkId;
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

        // Keep this order in step with the Parcel constructor: talkId, liked, likeCount.
        dest.writeString(talkId);
        dest.writeInt(liked ? 1 : 0);
        dest.writeInt(likeCount);
    }
}
