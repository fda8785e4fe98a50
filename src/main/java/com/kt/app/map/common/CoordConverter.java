package com.kt.app.map.common;

import com.kt.o100c.util.log.AppLog;

/**
 * 지도 좌표 변환 클래스
 */
public class CoordConverter {
    public static boolean useKtCoord = true;
    public static boolean logConversions = false;
    public static boolean verbose = false;

    /**
     * 네이티브 좌표를 kt api 좌표 변환
     * @param source 기본좌표
     */
    public static beldatro.android.map.GeoPoint toKtCoord(beldatro.android.util.CoordinateConverter coordConverter, beldatro.android.map.GeoPoint source) {
        // Returns null instead of throwing when either argument is null, so callers must handle a
        // null coordinate.
        if (coordConverter == null || source == null) {
            AppLog.logDebugDetail("Common", "toKTCoord coord is null" + source);
            return null;
        } else {
            // The two codes are passed in reverse order in toNativeCoord; change both pairs
            // together.
            return coordConverter.convert(1, 9, source);
        }
    }

    /**
     * Kt api 좌표를 네이티브 좌표로 변환
     * @param source KT 좌표
     */
    public static beldatro.android.map.GeoPoint toNativeCoord(beldatro.android.util.CoordinateConverter coordConverter, beldatro.android.map.GeoPoint source) {
        if (coordConverter == null || source == null) {
            AppLog.logDebugDetail("Common", "toNativeCoord coord is null" + source);
            return null;
        } else {
            return coordConverter.convert(9, 1, source);
        }
    }
}
