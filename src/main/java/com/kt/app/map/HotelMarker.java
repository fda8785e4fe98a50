/*
 * Pairs one hotel record with its place on the map. The constructor keeps the source
 * latitude/longitude point and converts it to map coordinates through the owning activity's
 * projection, which must already be set when a marker is built. The overlay fields are not
 * assigned here and start null.
 */
package com.kt.app.map;

import com.kt.app.map.common.CoordConverter;
import com.kt.app.map.common.CPoint;
import com.kt.app.map.common.TextBalloonOverlay;
import com.kt.o100c.net.bean.HotelListBean;
import beldatro.android.map.GeoPoint;
import beldatro.android.map.overlay.MarkerOverlay;

class HotelMarker {
    final MapHotelListActivity owner;
    public boolean selected;

    public HotelListBean hotel;
    public CPoint point;

    public GeoPoint mapPoint;

    public TextBalloonOverlay overlay;
    public MarkerOverlay mapOverlayItem;

    public HotelMarker(MapHotelListActivity owner, HotelListBean stat, CPoint ep) {
        this.owner = owner;
        this.selected = false;

        this.hotel = stat;

        point = ep;
        // GeoPoint takes longitude as x and latitude as y.
        GeoPoint geoPoint = new GeoPoint((float)ep.longitude, (float)ep.latitude);
        mapPoint = CoordConverter.toKtCoord(owner.projection, geoPoint);
    }

    @Override
    public String toString() {
        return hotel.snbdNm + ", " + point;
    }
}
