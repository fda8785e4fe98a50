/*
 * Small string helpers for number-to-text conversion and null-safe trimming.
 */
package com.kt.o100c.util;

public class StringUtils {

    public static String toText(int num) {
        return numberText(num);
    }

    /**
     * Null gives "" instead of null.
     */
    public static String trimOrEmpty(String text) {
        return text != null ? text.trim() : "";
    }

    public static String toDisplayText(int num) {
        return numberText(num);
    }

    /**
     * Plain decimal text, e.g. -42 gives "-42". The outer valueOf on a String returns the same
     * text.
     */
    private static String numberText(int num) {
        return String.valueOf(String.valueOf(num));
    }
}
