/*
 * Builds a standard Toast and, when its default view contains a message TextView, sets that text
 * to the "sans-serif" typeface from FontCache. Every lookup is null-checked, so a missing view,
 * TextView or font just leaves the platform font. The toast is returned unshown; the caller must
 * call show().
 */
package com.kt.o100c.util.toast;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.kt.o100c.util.font.FontCache;

public class ToastUtils {

    public static Toast makeText(Context context, int resId, int duration) {
        // Resolves the string resource to text and uses the same styling path.
        return makeText(context, context.getResources().getText(resId), duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);

        final View toastView = toast.getView();
        if (toastView != null) {
            final TextView tv = (TextView) toastView.findViewById(android.R.id.message);
            if (tv != null) {
                final Typeface avenir = FontCache.getInstance().getTypeface("sans-serif");
                if (avenir != null) {
                    tv.setTypeface(avenir);
                }
            }
        }

        return toast;
    }
}
