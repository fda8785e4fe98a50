/*
 * Clickable text span for a hashtag. It draws white, un-underlined text, with a translucent
 * background while pressed. HashTagTouchListener sets the pressed flag and calls onClick. The span
 * must cover the '#' as well, since onClick drops the first character.
 */
package com.kt.o100c.util;

import android.graphics.Color;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class HashTagSpan extends ClickableSpan {
    private HashTagClickListener l;
    private boolean pressed;

    public HashTagSpan(HashTagClickListener l) {
        super();
        this.l = l;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void onClick(View widget) {
        if (widget instanceof TextView) {
            Spanned s = (Spanned) ((TextView) widget).getText();

            // Skips the '#' at the span start, so "#news" reports "news".
            String tag = s.subSequence(s.getSpanStart(this) + 1, s.getSpanEnd(this)).toString();

            if (l != null) {
                l.onHashTagClick(tag);
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.WHITE);
        ds.setUnderlineText(false);

        if (pressed) {
            // Background color used while pressed; it applies only between a press and its release
            // or cancel.
            ds.bgColor = 0x71eeeeee;
        }
    }

}
