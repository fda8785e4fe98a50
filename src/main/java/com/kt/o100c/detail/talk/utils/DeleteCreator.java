/*
 * Creator behind TalkUpdateItem.Delete.CREATOR: createFromParcel passes the Parcel to the Delete
 * constructor, which reads the type code and then the target id, and newArray allocates an empty
 * typed array.
 */
package com.kt.o100c.detail.talk.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class DeleteCreator implements Parcelable.Creator<TalkUpdateItem.Delete> {
    public TalkUpdateItem.Delete createFromParcel(Parcel source) {
        return createDelete(source);
    }

    public TalkUpdateItem.Delete[] newArray(int size) {
        return newDeleteArray(size);
    }

    public TalkUpdateItem.Delete createDelete(Parcel source) {
        return new TalkUpdateItem.Delete(source);
    }

    public TalkUpdateItem.Delete[] newDeleteArray(int size) {
        return new TalkUpdateItem.Delete[size];
    }
}
