package com.kt.o100c.detail.talk.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Update naming a deleted target by id, under type code 2.
 */
public class TalkUpdateItem$Delete extends TalkUpdateItem {
    public static final Parcelable.Creator<TalkUpdateItem$Delete> CREATOR =
            new DeleteCreator();

    private String targetId;

    protected TalkUpdateItem$Delete(Parcel in) {
        super(in);

        // A null id round-trips as null through writeString and readString.
        targetId = in.readString();
    }

    public TalkUpdateItem$Delete(String targetId) {
        super(2);

        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(targetId);
    }
}
