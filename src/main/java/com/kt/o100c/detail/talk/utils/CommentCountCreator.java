/*
 * Rebuilds TalkUpdateItem.CommentCount objects for its CREATOR field: createFromParcel delegates
 * to the CommentCount Parcel constructor, which reads type, text and count in the order they were
 * written, and newArray returns a null-filled array of the given size.
 */
package com.kt.o100c.detail.talk.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentCountCreator implements Parcelable.Creator<TalkUpdateItem.CommentCount> {
    public TalkUpdateItem.CommentCount createFromParcel(Parcel source) {
        return createCommentCount(source);
    }

    public TalkUpdateItem.CommentCount[] newArray(int size) {
        return newCommentCountArray(size);
    }

    public TalkUpdateItem.CommentCount createCommentCount(Parcel source) {
        return new TalkUpdateItem.CommentCount(source);
    }

    public TalkUpdateItem.CommentCount[] newCommentCountArray(int size) {
        return new TalkUpdateItem.CommentCount[size];
    }
}
