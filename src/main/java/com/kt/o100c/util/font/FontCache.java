/*
 * Keeps one normal-style Typeface per family name in a single shared instance, creating each on
 * its first request.
 */
package com.kt.o100c.util.font;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces by family name, created once and reused.
 */
public class FontCache {

    private static final FontCache instance = new FontCache();

    private final Map<String, Typeface> typefaces = new HashMap<>();

    public static FontCache getInstance() {
        return instance;
    }

    /**
     * Synchronized, so two threads asking for the same new name create and store it only once.
     */
    public synchronized Typeface getTypeface(String name) {
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            typeface = Typeface.create(name, Typeface.NORMAL);
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
