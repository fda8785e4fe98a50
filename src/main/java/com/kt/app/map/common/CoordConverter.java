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
    public static beldatro.android.map.b_2 toKtCoord(beldatro.android.b.e coordConverter, beldatro.android.map.b_2 source) {
        // Returns null instead of throwing when either argument is null, so callers must handle a
        // null coordinate.
        if (coordConverter == null || source == null) {
            AppLog.logDebugDetail("Common", "toKTCoord coord is null" + source);
            return null;
        } else {
            // The two codes are passed in reverse order in toNativeCoord; change both pairs
            // together.
            return coordConverter.a(1, 9, source);
        }
    }

    /**
     * Kt api 좌표를 네이티브 좌표로 변환
     * @param source KT 좌표
     */
    public static beldatro.android.map.b_2 toNativeCoord(beldatro.android.b.e coordConverter, beldatro.android.map.b_2 source) {
        if (coordConverter == null || source == null) {
            AppLog.logDebugDetail("Common", "toNativeCoord coord is null" + source);
            return null;
        } else {
            return coordConverter.a(9, 1, source);
        }
    }
}
