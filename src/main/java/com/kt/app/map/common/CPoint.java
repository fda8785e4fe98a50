/*
 * Parcelable latitude and longitude pair, where writeToParcel and the Parcel constructor must use
 * the same order, latitude then longitude.
 */
package com.kt.app.map.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 위경도 좌표 VO 객체
 */
public class CPoint implements Parcelable {

    /**
     * 위도
     */
    public double latitude = 0;

    /**
     * 경도
     */
    public double longitude = 0;

    public CPoint(double lat, double lng)
    {
        latitude = lat;
        longitude = lng;
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "Latitude : " + latitude + ", Longitude : " + longitude;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
    }

    public static final Creator<CPoint> CREATOR = new CPointCreator();

    /**
     * Reads the two doubles back in the order writeToParcel wrote them, so swapping either side
     * would exchange latitude and longitude.
     */
    CPoint(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }
}
