/*
 * A LinearLayout for the talk detail comment input area that forwards each size change to at most
 * one ScrollPositionListener after LinearLayout has handled it; setting a new listener replaces
 * the old one, and null turns reporting off.
 */
package com.kt.o100c.detail.talk.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TalkDetailCommentInputLayout extends LinearLayout {

    private ScrollPositionListener sizeChangedListener;

    public TalkDetailCommentInputLayout(Context context) {
        super(context);
    }

    public TalkDetailCommentInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkDetailCommentInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The new and old sizes are passed through as received, so the listener can compare the
        // old height with the new one itself.
        if (sizeChangedListener != null)
            sizeChangedListener.onPositionChanged(w, h, oldw, oldh);
    }

    public void setOnSizeChangedListener(ScrollPositionListener listener) {

        sizeChangedListener = listener;

    }
}
