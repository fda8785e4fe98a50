/*
 * Reads screen and system bar sizes in pixels. The system bar sizes come from the platform's named
 * dimension resources and fall back to 0 when a resource is absent.
 */
package com.kt.o100c.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

public class ScreenUtils {
    public static int getScreenHeight(Context ctx) {
        return ctx.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context ctx) {
        return ctx.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context ctx) {
        Resources res = ctx.getResources();
        // Looked up by name in the "android" package; the id is 0 when the resource does not
        // exist.
        int resource = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resource > 0) {
            return res.getDimensionPixelSize(resource);
        }
        return 0;
    }

    /**
     * Returns 0 when the device has a hardware menu or back key, or when no matching resource is
     * found. Otherwise it reads navigation_bar_height in portrait. In landscape it reads
     * navigation_bar_height_landscape on large screens and navigation_bar_width on smaller ones.
     */
    public static int getNavigationBarHeight(Context ctx) {
        // hasPermanentMenuKey needs API level 14.
        if (Build.VERSION.SDK_INT >= 14) {
            boolean hasMenuKey = ViewConfiguration.get(ctx).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

            if (!hasMenuKey && !hasBackKey) {
                // Don't have physical nav buttons, can check for soft ones
                Resources res = ctx.getResources();
                int orientation = res.getConfiguration().orientation;
                int id;
                if (isLargeScreen(ctx)) {
                    id = res.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape",
                            "dimen", "android");
                } else {
                    id = res.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_width",
                            "dimen", "android");
                }
                if (id > 0)
                    return res.getDimensionPixelSize(id);
            }
        }
        return 0;
    }

    public static boolean isLargeScreen(Context ctx) {
        // True for the large and xlarge size classes, since the masked size value is compared with
        // LARGE.
        return (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

}
