/*
 * Parcel creator callbacks for VerticalViewPager.SavedState. createFromParcel forwards to
 * createWithLoader, which builds the state from the Parcel using the given class loader; newArray
 * allocates a typed array of the requested size.
 */
package com.kt.support.widget;

import android.os.Parcel;

final class SavedStateCreator implements android.support.v4.os.ParcelableCompatCreatorCallbacks {

    public VerticalViewPager.SavedState createWithLoader(Parcel in, ClassLoader loader) {
        return new VerticalViewPager.SavedState(in, loader);
    }

    public VerticalViewPager.SavedState[] newArray(int size) {
        return new VerticalViewPager.SavedState[size];
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        return createWithLoader(in, loader);
    }

}
