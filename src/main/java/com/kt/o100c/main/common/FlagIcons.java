/*
 * Looks up the display entry for a flag code, choosing between two static tables by the language
 * of the application's current locale. Both tables are filled once in the static initializer and
 * only read afterwards. For the "zh" language the Chinese table is tried first, and the default
 * table covers codes it lacks; every other language uses the default table alone. A code found in
 * neither table yields null, which callers must handle.
 */
package com.kt.o100c.main.common;

import android.content.Context;

import com.kt.o100c.R;

import java.util.HashMap;
import java.util.Map;

public class FlagIcons {
    /**
     * Table for every language other than "zh", and the fallback for codes missing from
     * chineseFlags.
     */
    private static Map<String, FlagDisplay> defaultFlags;
    /**
     * Holds only a subset of codes; for example, "01", "02", "09", "1030" and "1110" are absent
     * and resolve through defaultFlags.
     */
    private static Map<String, FlagDisplay> chineseFlags;

    static {
        defaultFlags = new HashMap<>();
        defaultFlags.put("01", new FlagDisplay(25, 12, R.drawable.flag_hot));
        defaultFlags.put("02", new FlagDisplay(35, 12, R.drawable.flag_kshop));
        defaultFlags.put("03", new FlagDisplay(25, 12, R.drawable.flag_sale_en));
        defaultFlags.put("04", new FlagDisplay(45, 12, R.drawable.flag_china_en));
        defaultFlags.put("05", new FlagDisplay(45, 12, R.drawable.flag_delivery_en));
        defaultFlags.put("06", new FlagDisplay(45, 12, R.drawable.flag_coupon_en));
        defaultFlags.put("07", new FlagDisplay(45, 12, R.drawable.flag_activity_en));
        defaultFlags.put("08", new FlagDisplay(50, 12, R.drawable.flag_gift_wrap_en));
        defaultFlags.put("09", new FlagDisplay(25, 12, R.drawable.flag_wifi));
        defaultFlags.put("90", new FlagDisplay(45, 12, R.drawable.flag_certified_en));
        defaultFlags.put("91", new FlagDisplay(45, 12, R.drawable.flag_certified_en));
        defaultFlags.put("92", new FlagDisplay(45, 12, R.drawable.flag_certified_en));
        defaultFlags.put("93", new FlagDisplay(45, 12, R.drawable.flag_certified_en));
        defaultFlags.put("94", new FlagDisplay(45, 12, R.drawable.flag_certified_en));
        defaultFlags.put("1030", new FlagDisplay(50, 12, R.drawable.flag_monopoly_en));
        defaultFlags.put("1040", new FlagDisplay(25, 12, R.drawable.flag_dada_en));
        defaultFlags.put("1110", new FlagDisplay(25, 12, R.drawable.flag_gift_en));
        defaultFlags.put("9000", new FlagDisplay(65, 12, R.drawable.flag_china_del_en));
        defaultFlags.put("9010", new FlagDisplay(45, 12, R.drawable.flag_certified_en));
        defaultFlags.put("9020", new FlagDisplay(45, 12, R.drawable.flag_certified_en));
        defaultFlags.put("9030", new FlagDisplay(45, 12, R.drawable.flag_certified_en));
        defaultFlags.put("9040", new FlagDisplay(45, 12, R.drawable.flag_certified_en));

        chineseFlags = new HashMap<>();
        chineseFlags.put("03", new FlagDisplay(25, 12, R.drawable.flag_sale));
        chineseFlags.put("04", new FlagDisplay(25, 12, R.drawable.flag_china));
        chineseFlags.put("05", new FlagDisplay(25, 12, R.drawable.flag_delivery));
        chineseFlags.put("06", new FlagDisplay(35, 12, R.drawable.flag_coupon));
        chineseFlags.put("07", new FlagDisplay(25, 12, R.drawable.flag_activity));
        chineseFlags.put("08", new FlagDisplay(25, 12, R.drawable.flag_gift_wrap));
        chineseFlags.put("90", new FlagDisplay(25, 12, R.drawable.flag_certified));
        chineseFlags.put("91", new FlagDisplay(25, 12, R.drawable.flag_certified));
        chineseFlags.put("92", new FlagDisplay(25, 12, R.drawable.flag_certified));
        chineseFlags.put("93", new FlagDisplay(25, 12, R.drawable.flag_certified));
        chineseFlags.put("94", new FlagDisplay(25, 12, R.drawable.flag_certified));
        chineseFlags.put("1040", new FlagDisplay(45, 12, R.drawable.flag_dada));
        chineseFlags.put("9000", new FlagDisplay(35, 12, R.drawable.flag_china_del));
        chineseFlags.put("9010", new FlagDisplay(25, 12, R.drawable.flag_certified));
        chineseFlags.put("9020", new FlagDisplay(25, 12, R.drawable.flag_certified));
        chineseFlags.put("9030", new FlagDisplay(25, 12, R.drawable.flag_certified));
        chineseFlags.put("9040", new FlagDisplay(25, 12, R.drawable.flag_certified));
    }

    /**
     * Under "zh", "04" comes from chineseFlags with R.drawable.flag_china. "01" is absent there
     * and falls back to the default entry with R.drawable.flag_hot. Under any other language, "04"
     * gives R.drawable.flag_china_en. An unknown code or a null key returns null.
     */
    public static FlagDisplay getFlag(Context context, String key) {
        String language = getLanguage(context);

        boolean isChinese = false;
        FlagDisplay result;
        // Only the bare language code is compared, so every "zh" locale, whatever its country,
        // selects the Chinese table.
        switch (language) {
            case "zh":
                result = chineseFlags.get(key);
                isChinese = true;
                break;
            default:
                result = defaultFlags.get(key);
        }
        // Chinese flags missing a key fall back to the default set
        if (result == null && isChinese) {
            result = defaultFlags.get(key);
        }
        return result;
    }

    /**
     * Reads the locale from the application context's resources, so the result follows the
     * application configuration rather than anything specific to the passed context.
     */
    private static String getLanguage(Context context) {
        return context.getApplicationContext().getResources().getConfiguration().locale.getLanguage();
    }
}
