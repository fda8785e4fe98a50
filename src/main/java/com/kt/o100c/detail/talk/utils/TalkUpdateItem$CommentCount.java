package com.kt.o100c.detail.talk.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Update carrying a label text and a count under type code 5.
 */
public class TalkUpdateItem$CommentCount extends TalkUpdateItem {
    public static final Parcelable.Creator<TalkUpdateItem$CommentCount> CREATOR =
            new CommentCountCreator();

    private String text;
    private int count;

    protected TalkUpdateItem$CommentCount(Parcel in) {
        super(in);

        // Read right after the base type, in the same order writeToParcel writes the count.
        count = in.readInt();
    }

    public TalkUpdateItem$CommentCount(String text, int count) {
        super(5);

        this.text = text;
        this.count = count;
    }

    public String getText() {
        return text;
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
