/*
 * Collects font family names in a Config and, on apply, asks FontCache for each, so they are
 * created before first use.
 */
package com.kt.o100c.util.font;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the app's font families into FontCache when a configuration is applied.
 */
public class FontConfigurator {

    private static final FontConfigurator instance = new FontConfigurator();

    public static FontConfigurator getInstance() {
        return instance;
    }

    public Config newConfig() {
        return new Config();
    }

    public static class Config {
        private final List<String> fonts = new ArrayList<>();

        public Config setDefaultFont(String name) {
            // Inserted at the front, so it is loaded first; two calls leave both names at the
            // front, latest first.
            fonts.add(0, name);
            return this;
        }

        public Config addFont(String name) {
            fonts.add(name);
            return this;
        }

        /**
         * A repeated name costs nothing more: FontCache returns the face it already stored.
         */
        public void apply() {
            for (String name : fonts) {
                FontCache.getInstance().getTypeface(name);
            }
        }
    }
}
