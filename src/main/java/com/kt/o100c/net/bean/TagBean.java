/*
 * One hashtag name. Gson fills it from the JSON key tagNm, and it is written to and read from a
 * Parcel as a single string.
 */
package com.kt.o100c.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One hashtag; Parcelable so tag lists travel in an Intent.
 */
public class TagBean implements Parcelable {

    /**
     * Rebuilds beans through the Parcel constructor; newArray returns an array of nulls of the
     * size asked.
     */
    public static final Creator<TagBean> CREATOR = new Creator<TagBean>() {
        public TagBean createFromParcel(Parcel source) {
            return new TagBean(source);
        }
        public TagBean[] newArray(int size) {
            return new TagBean[size];
        }
    };

    @SerializedName("tagNm")
    public String tagNm;

    TagBean(Parcel source) {
        tagNm = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the one field in the order the Parcel constructor reads it; any field added later
        // must be written and read in the same order.
        dest.writeString(tagNm);
    }
}
