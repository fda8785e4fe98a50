/*
 * Parcelable.Creator behind TalkUpdateItem.AlarmCount.CREATOR: createFromParcel hands the Parcel
 * to the AlarmCount Parcel constructor, which reads the type code and then the count, and newArray
 * allocates an empty typed array of the requested size.
 */
package com.kt.o100c.detail.talk.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class AlarmCountCreator implements Parcelable.Creator<TalkUpdateItem.AlarmCount> {
    public TalkUpdateItem.AlarmCount createFromParcel(Parcel source) {
        return createAlarmCount(source);
    }

    public TalkUpdateItem.AlarmCount[] newArray(int size) {
        return newAlarmCountArray(size);
    }

    public TalkUpdateItem.AlarmCount createAlarmCount(Parcel source) {
        return new TalkUpdateItem.AlarmCount(source);
    }

    public TalkUpdateItem.AlarmCount[] newAlarmCountArray(int size) {
        return new TalkUpdateItem.AlarmCount[size];
    }
}
