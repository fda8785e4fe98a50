/*
 * Parcelable creator for CPoint that rebuilds points through the package-private Parcel
 * constructor and sizes the arrays.
 */
package com.kt.app.map.common;

import android.os.Parcel;
import android.os.Parcelable;

final class CPointCreator implements Parcelable.Creator<CPoint> {
	public CPoint createFromParcel(Parcel in) { return new CPoint(in); }
	
	public CPoint[] newArray(int size) { return new CPoint[size]; }
}
