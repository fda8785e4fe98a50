/*
 * Creator behind TalkUpdateItem.TalkLike.CREATOR: createFromParcel rebuilds the like event through
 * the TalkLike Parcel constructor, which reads the type code, talk id, liked flag and like count,
 * and newArray allocates an empty array of that size.
 */
package com.kt.o100c.detail.talk.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class TalkLikeCreator implements Parcelable.Creator<TalkUpdateItem.TalkLike> {
        public TalkUpdateItem.TalkLike createFromParcel(Parcel source) {
            return createTalkLike(source);
        }

        public TalkUpdateItem.TalkLike[] newArray(int size) {
            return newTalkLikeArray(size);
        }

        public TalkUpdateItem.TalkLike createTalkLike(Parcel source) {
            return new TalkUpdateItem.TalkLike(source);
        }

        public TalkUpdateItem.TalkLike[] newTalkLikeArray(int size) {
            return new TalkUpdateItem.TalkLike[size];
        }
    }
