/*
 * Creator referenced by TalkUpdateItem.TalkCommentLike.CREATOR: createFromParcel builds the object
 * through its Parcel constructor, which reads the type code, comment id, liked flag and like count
 * in the order LikeState writes them, and newArray allocates an array of null slots of the
 * requested size.
 */
package com.kt.o100c.detail.talk.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentLikeCreator implements Parcelable.Creator<TalkUpdateItem.TalkCommentLike> {
        public TalkUpdateItem.TalkCommentLike createFromParcel(Parcel source) {
            return createCommentLike(source);
        }

        public TalkUpdateItem.TalkCommentLike[] newArray(int size) {
            return newCommentLikeArray(size);
        }

        public TalkUpdateItem.TalkCommentLike createCommentLike(Parcel source) {
            return new TalkUpdateItem.TalkCommentLike(source);
        }

        public TalkUpdateItem.TalkCommentLike[] newCommentLikeArray(int size) {
            return new TalkUpdateItem.TalkCommentLike[size];
        }
    }
