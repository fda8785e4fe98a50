/*
 * Builds styled text for hashtags matched as '#' followed by word characters. The style span
 * starts after the '#', so only the word is restyled. The clickable variant also adds a
 * HashTagSpan over the whole match, including '#'.
 */
package com.kt.o100c.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;

import com.kt.o100c.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HashTagSpans {

    public static SpannableString buildHashTagText(Context ctx, String text) {
        SpannableString ss = new SpannableString(text);

        // \w+ stops at the first non-word character, so "#tag!" matches "#tag".
        Pattern p = Pattern.compile("#\\w+");
        Matcher m = p.matcher(text);

        while (m.find()) {
            ss.setSpan(new TextAppearanceSpan(ctx, R.style.TalkDetailHashTagTextStyle), m.start() + 1, m.end(), 0);
        }

        return ss;
    }

    public static SpannableString buildClickableHashTagText(Context ctx, String text, HashTagClickListener l) {
        SpannableString ss = new SpannableString(text);

        Pattern p = Pattern.compile("#\\w+");
        Matcher m = p.matcher(text);

        while (m.find()) {
            // The clickable span includes the '#' because HashTagSpan.onClick strips the first
            // character.
            ss.setSpan(new HashTagSpan(l), m.start(), m.end(), 0);
            ss.setSpan(new TextAppearanceSpan(ctx, R.style.TalkDetailHashTagTextStyle), m.start() + 1, m.end(), 0);
        }

        return ss;
    }
}
