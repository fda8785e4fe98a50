/*
 * Turns a main tab position or a url into a prefixed PageType code and returns null when nothing
 * applies; storeUrl is a public, non-final static string.
 */
package com.kt.o100c.constants;

import android.text.TextUtils;

public class UrlHelper {

    public static String storeUrl = "http://m.shop.example/store";

    public static String getPageCode(int position) {
        // Positions 0 to 3 map to the cover, product, store and talk main pages; any other value,
        // including a negative one, falls through to null.
        switch (position) {
            case 0:
                return PageType.CoverMain.getPrefixedCode();
            case 1:
                return PageType.ProductMain.getPrefixedCode();
            case 2:
                return PageType.StoreMain.getPrefixedCode();
            case 3:
                return PageType.TalkMain.getPrefixedCode();
        }

        return null;
    }

    public static String findPageTag(String url) {
        // TextUtils.isEmpty also returns true for null, so a null url returns null here instead of
        // failing in the loop.
        if (TextUtils.isEmpty(url)
                || url.equals("DetailActivity") || url.equals("MainPagerActivity")) {
            return null;
        }

        PageType foundType = null;
        // The first declared PageType whose path is a substring of url wins, so the order in
        // PageType decides which code comes back.
        for (PageType pageType : PageType.values()) {
            if (url.contains(pageType.getPath())) {
                foundType = pageType;
                break;
            }
        }

        return null != foundType ? foundType.getPrefixedCode() : null;
    }
}
