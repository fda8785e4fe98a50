/*
 * Creator exposed as TalkOrderedMap.CREATOR: createFromParcel delegates to the map's Parcel
 * constructor, which refills keys and values, and newArray allocates an empty array.
 */
package com.kt.o100c.detail.talk.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class TalkOrderedMapCreator implements Parcelable.Creator<TalkOrderedMap> {
    public TalkOrderedMap createFromParcel(Parcel source) {
        return createMap(source);
    }

    public TalkOrderedMap[] newArray(int size) {
        return newMapArray(size);
    }

    public TalkOrderedMap createMap(Parcel source) {
        return new TalkOrderedMap(source);
    }

    public TalkOrderedMap[] newMapArray(int size) {
        return new TalkOrderedMap[size];
    }
}
