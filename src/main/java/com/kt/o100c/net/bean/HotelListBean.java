/*
 * Gson model of a hotel address entry with Chinese and English name, region, city, district and
 * address fields. It is also Parcelable, so it can be passed between Android components. Each
 * field is written and read as a string in one fixed order, and that order is the only thing tying
 * the two Parcel methods together.
 */
package com.kt.o100c.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HotelListBean implements Parcelable {

    /**
     * The Parcelable framework calls this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<HotelListBean> CREATOR = new Creator<HotelListBean>() {
        public HotelListBean createFromParcel(Parcel source) {
            return new HotelListBean(source);
        }
        public HotelListBean[] newArray(int size) {
            return new HotelListBean[size];
        }
    };

    @SerializedName("dlvpNo")
    public String dlvpNo;

    @SerializedName("snbdNm")
    public String snbdNm;

    @SerializedName("dlvpNmZh")
    public String dlvpNmZh;

    @SerializedName("regionZh")
    public String regionZh;

    @SerializedName("cityZh")
    public String cityZh;

    @SerializedName("addrNm1Zh")
    public String addrNm1Zh;

    @SerializedName("dlvpNmEn")
    public String dlvpNmEn;

    @SerializedName("regionEn")
    public String regionEn;

    @SerializedName("cityEn")
    public String cityEn;

    @SerializedName("addrNm1En")
    public String addrNm1En;

    @SerializedName("districtEn")
    public String districtEn;

    @SerializedName("districtZn")
    public String districtZn;

    @SerializedName("zipCd")
    public String zipCd;

    @SerializedName("dlvpLat")
    public String dlvpLat;

    @SerializedName("dlvpLon")
    public String dlvpLon;


    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added to one method but
     * not the other shifts every later value.
     */
    HotelListBean(Parcel source) {
        dlvpNo = source.readString();
        snbdNm = source.readString();
        dlvpNmZh = source.readString();
        regionZh = source.readString();
        cityZh = source.readString();
        addrNm1Zh = source.readString();
        dlvpNmEn = source.readString();
        regionEn = source.readString();
        cityEn = source.readString();
        addrNm1En = source.readString();
        districtEn = source.readString();
        districtZn = source.readString();
        zipCd = source.readString();
        dlvpLat = source.readString();
        dlvpLon = source.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dlvpNo);
        dest.writeString(snbdNm);
        dest.writeString(dlvpNmZh);
        dest.writeString(regionZh);
        dest.writeString(cityZh);
        dest.writeString(addrNm1Zh);
        dest.writeString(dlvpNmEn);
        dest.writeString(regionEn);
        dest.writeString(cityEn);
        dest.writeString(addrNm1En);
        dest.writeString(districtEn);
        dest.writeString(districtZn);
        dest.writeString(zipCd);
        dest.writeString(dlvpLat);
        dest.writeString(dlvpLon);
    }
}
