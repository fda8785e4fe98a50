/*
 * Sets text on a TextView, drawing its last minSuffixLength characters at an absolute size in dip.
 * Null shows an empty string, and shorter text is shown unchanged.
 */
package com.kt.o100c.main.common;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

public class TextSuffixUtils {
    /**
     * Public and mutable, so changing it affects every later call. Example with 3: in "12345" the
     * span runs from index 2 to 5, covering "345".
     */
    public static int minSuffixLength = 3;

    public static void setSuffixText(TextView view, String text, int dip) {
        if (text == null) {
            view.setText("");
        } else {
            int length = text.length();
            if (length < minSuffixLength) {
                view.setText(text);
            } else {
                Spannable reduced = new SpannableString(text);
                reduced.setSpan(new AbsoluteSizeSpan(dip, true), length - minSuffixLength, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(reduced);
            }
        }
    }
}
