/*
 * Holds one map marker's data: the raw CPoint, title, address and subtitle, plus the converted map
 * coordinate and slots for its overlay and balloon.
 */
package com.kt.app.map;

import com.kt.app.map.common.CPoint;
import com.kt.app.map.common.CoordConverter;
import com.kt.app.map.common.TextBalloonOverlay;

class MapMarkerItem {
    public beldatro.android.map.overlay.MarkerOverlay overlay;
    public TextBalloonOverlay balloon;

    public CPoint point;
    public beldatro.android.map.GeoPoint coord;
    public String title;
    public String address;
    public String subtitle;

    public boolean selected;

    public MapMarkerItem(MapAreaDetailActivity activity, CPoint coord, String title, String address, String subtitle) {
        this.activity = activity;
        this.selected = false;
        this.title = title;
        this.point = coord;
        this.address = address;
        this.subtitle = subtitle;

        // GeoPoint takes longitude first, and both values are narrowed to float before the
        // conversion.
        beldatro.android.map.GeoPoint nativeCoord = new beldatro.android.map.GeoPoint((float)coord.longitude, (float)coord.latitude);
        // Uses the activity's projection, and CoordConverter returns null here if that projection
        // is null.
        this.coord = CoordConverter.toKtCoord(activity.projection, nativeCoord);
    }

    @Override
    public String toString() {
        return title + ", " + address + ", " + point;
    }

    final MapAreaDetailActivity activity;
}
