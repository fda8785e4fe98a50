/*
 * An edit text for the talk detail comment box that forwards each size change to at most one
 * listener, after the superclass has finished its own handling; the listener is set through
 * setOnSizeChangedListener and can be replaced, or cleared by passing null.
 */
package com.kt.o100c.detail.talk.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.kt.o100c.common.view.BaseEditText;

public class TalkDetailCommentEditText extends BaseEditText {

    /**
     * Holds the single registered listener; it stays null until one is set, and then size changes
     * are not reported.
     */
    private  ScrollOffsetListener
            sizeChangedListener;

    public TalkDetailCommentEditText(Context context) {
        super(context);
    }

    public TalkDetailCommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkDetailCommentEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The listener gets the new and old width and height unchanged, in the same order
        // onSizeChanged receives them.
        if (sizeChangedListener != null)
            sizeChangedListener.onOffsetChanged(w, h, oldw, oldh);
    }

    public void setOnSizeChangedListener(ScrollOffsetListener listener) {

        sizeChangedListener = listener;

    }
}
