package com.kt.o100c.detail.talk.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Update carrying a count under type code 3, restored by the base constructor from the parcel.
 */
public class TalkUpdateItem$AlarmCount extends TalkUpdateItem {
    public static final Parcelable.Creator<TalkUpdateItem$AlarmCount> CREATOR =
            new AlarmCountCreator();

    private int count;

    public TalkUpdateItem$AlarmCount(int count) {
        super(3);

        this.count = count;
    }

    protected TalkUpdateItem$AlarmCount(Parcel in) {
        super(in);

        // Read after the type so the order matches writeToParcel.
        count = in.readInt();
    }

    public int getCount() {
        return count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(count);
    }
}
