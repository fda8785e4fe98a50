/*
 * Subclasses AppCompatEditText without adding behavior. Each constructor passes its arguments
 * straight to the matching super constructor, so the view can be built in code or inflated from
 * XML.
 */
package com.kt.o100c.common.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Base of the app's text inputs.
 */
public class BaseEditText extends AppCompatEditText {

    public BaseEditText(Context context) {
        super(context);
    }

    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
