/*
 * Computes straight-line distances in meters between coordinates using Location.distanceTo, and
 * formats meters as text. A coordinate of exactly (0,0) counts as unknown and yields -1. The
 * formatters turn any negative value into null, so an unknown position reaches callers as a null
 * string.
 */
package com.kt.o100c.util;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.kt.app.map.common.CPoint;

import java.util.Locale;

public class DistanceUtils {

    public static float distanceMeters(double lat, double lng, double curLat, double curLng){
        // Either point at (0,0) is treated as having no position.
        if ((lat == 0 && lng == 0) || (curLat == 0 && curLng == 0)){
            return -1.0f;
        }

        Location from = new Location("");
        from.setLatitude(lat);
        from.setLongitude(lng);

        Location to = new Location("");
        to.setLatitude(curLat);
        to.setLongitude(curLng);

        return from.distanceTo(to);
    }

    /**
     * The arguments go to distanceMeters in swapped order, which does not matter because the
     * distance is symmetric. A null point gives -1.
     */
    public static float distanceToPoint(double curLat, double curLng, CPoint point) {
        if (point == null) {
            return -1.0f;
        }

        return distanceMeters(curLat, curLng, point.latitude, point.longitude);
    }
	
	/**
	 * Values of 1000 and above print in kilometers with one decimal, e.g. 1234 becomes "1.2km".
	 * Values from 0 up to 1000 print in meters, e.g. 850 becomes "850.0m". Negative values give
	 * null. The decimal separator follows the default locale.
	 */
	public static String formatDistance(Context ctx, double meters) {
		String dist = null;
		
		if (meters >= 1000) {
			dist = String.format(Locale.getDefault(), "%.1fkm", meters / 1000.0d);
		} else if (meters >= 0) {
			dist = String.format(Locale.getDefault(), "%.1fm", meters);
		}

		return dist;
	}

    public static String formatDistanceBetween(Context ctx, double lat, double lng, double curLat, double curLng) {
        return formatDistance(ctx, distanceMeters(lat, lng, curLat, curLng));
    }

    public static String formatDistanceToPoint(Context ctx, double curLat, double curLng, CPoint point) {
        if (point == null) {
            return null;
        }

        return formatDistanceBetween(ctx, curLat, curLng, point.latitude, point.longitude);
    }

    /**
     * Same formatting for a distance already held as text in meters. Empty or null input gives
     * null.
     */
    public static String formatDistanceText(String distance) {
        if (TextUtils.isEmpty(distance)) return null;

        float tempDistance = Float.parseFloat(distance);

        String dist = null;

        if (tempDistance >= 1000) {
            dist = String.format(Locale.getDefault(), "%.1fkm", tempDistance / 1000.0f);
        } else if (tempDistance >= 0) {
            dist = String.format(Locale.getDefault(), "%.1fm", tempDistance);
        }

        return dist;
    }
}
