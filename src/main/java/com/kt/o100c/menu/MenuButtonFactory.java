/*
 * Builds top-menu button views by inflating a layout chosen from a static type-to-layout map for
 * each theme, then attaching a click listener and fixed-size layout params.
 * createButtonWithListener picks the map from the theme, rejects unknown types, sizes the view
 * from dimension resources and delegates to createView. createButton and createThemedButton only
 * supply defaults, and createTextButton inflates a separate text layout with wrap-content width.
 */
package com.kt.o100c.menu;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kt.o100c.R;

import java.util.HashMap;
import java.util.Map;

public class MenuButtonFactory {
    /**
     * Keyed by the type strings callers pass. The white map has no "more" or "home" entry, so
     * those types throw InvalidButtonException with ButtonTheme.WHITE.
     */
    public static Map<String, Integer> blackButtonLayouts;
    public static Map<String, Integer> whiteButtonLayouts;

    static {
        blackButtonLayouts = new HashMap<>();
        blackButtonLayouts.put("close", R.layout.menu_close);
        blackButtonLayouts.put("back", R.layout.menu_back);
        blackButtonLayouts.put("heart", R.layout.menu_heart);
        blackButtonLayouts.put("share", R.layout.menu_share);
        blackButtonLayouts.put("cart", R.layout.menu_cart);
        blackButtonLayouts.put("menu", R.layout.menu_menu);
        blackButtonLayouts.put("alarm", R.layout.menu_alarm);
        blackButtonLayouts.put("more", R.layout.menu_more);
        blackButtonLayouts.put("home", R.layout.menu_home);

        whiteButtonLayouts = new HashMap<>();
        whiteButtonLayouts.put("close", R.layout.menu_close_white);
        whiteButtonLayouts.put("back", R.layout.menu_back_white);
        whiteButtonLayouts.put("heart", R.layout.menu_heart_white);
        whiteButtonLayouts.put("share", R.layout.menu_share_white);
        whiteButtonLayouts.put("cart", R.layout.menu_cart_white);
        whiteButtonLayouts.put("menu", R.layout.menu_menu_white);
        whiteButtonLayouts.put("alarm", R.layout.menu_alarm_white);
    }

    private static View createView(Context context,
                                   @LayoutRes int layout,
                                   @Nullable View.OnClickListener listener,
                                   @Nullable ViewGroup.LayoutParams lp) {
        // Inflating with a null root discards the layout's own root params, which is why callers
        // pass explicit params.
        View v = LayoutInflater.from(context).inflate(layout, null);
        // A null listener leaves the view without a click handler.
        if (v != null && listener != null) {
            v.setOnClickListener(listener);
        }
        if(lp != null) {
            v.setLayoutParams(lp);
        }
        return v;
    }

    /**
     * The width wraps the text and the height uses the large button height. This layout is not in
     * either theme map, so its theme argument has no effect.
     */
    public static View createTextButton(Context context, ButtonTheme buttonTheme, @Nullable View.OnClickListener onClickListener) {
        int largeButtonHeightSize = (int) context.getResources().getDimension(R.dimen.large_button_height);
        return createView(context, R.layout.menu_text, onClickListener, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, largeButtonHeightSize));
    }

    /**
     * Uses the black theme and no listener.
     */
    public static View createButton(Context context, String type) {
        return createButtonWithListener(context, type, ButtonTheme.BLACK, null);
    }
    
    /**
     * Same as createButtonWithListener with no listener.
     */
    public static View createThemedButton(Context context, String type, ButtonTheme theme) {
        return createButtonWithListener(context, type, theme, null);
    }

    public static View createButtonWithListener(Context context, String type, ButtonTheme theme, @Nullable View.OnClickListener onClickListener) {
        Map<String, Integer> buttonLayouts;

        switch (theme) {
            case BLACK:
                buttonLayouts = blackButtonLayouts;
                break;
            case WHITE:
                buttonLayouts = whiteButtonLayouts;
                break;
            default:
                throw new IllegalArgumentException("button theme is not valid : " + theme);
        }
        
        // 해당 id 없음
        if (!buttonLayouts.containsKey(type)) {
            // For example, "home" with WHITE reaches this line because only the black map contains
            // it.
            throw new InvalidButtonException(type);
        }

        Resources res = context.getResources();
        // getDimension returns pixels as a float, and the cast truncates it, so 48.75 becomes 48.
        int ButtonWidthSize = (int) res.getDimension(R.dimen.large_button_width);
        int largeButtonHeightSize = (int) res.getDimension(R.dimen.large_button_height);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ButtonWidthSize, largeButtonHeightSize);
        return createView(context, buttonLayouts.get(type), onClickListener, lp);

    }

}
