/*
 * Talk list sort orders, each mapped to the two-character code sent as sortTpCd.
 */
package com.kt.o100c.detail.talk.utils;

public enum SortType {
    Favorite("01"),
    Date("02"),
    Distance("03");

    private String code;

    SortType(String code) {
        this.code = code;
    }

    /**
     * Linear match against each code; an unknown or null code returns null, so callers must handle
     * a missing sort.
     */
    public static SortType fromCode(String code) {
        if (Favorite.getCode().equals(code)) {
            return Favorite;
        } else if (Date.getCode().equals(code)) {
            return Date;
        } else if (Distance.getCode().equals(code)) {
            return Distance;
        }
        return null;
    }

    public String getCode() {
        return code;
    }
}
