/*
 * Layout parameters for VerticalViewPager children, with a public decor flag and gravity plus
 * package-private widthFactor, needsMeasure, position and childIndex fields.
 */
package com.kt.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class PagerLayoutParams extends ViewGroup.LayoutParams {

    public boolean isDecor;

    /**
     * Gravity read from the layout attributes, {@link android.view.Gravity#TOP} by default.
     */
    public int gravity;

    float widthFactor = 0.f;

    boolean needsMeasure;

    int position;

    int childIndex;

    public PagerLayoutParams() {
        // -1 is MATCH_PARENT, so default params fill the pager in both directions.
        super(-1, -1);
    }

    public PagerLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        // Only the first entry of LAYOUT_ATTRS is read, and the TypedArray is recycled straight
        // after.
        TypedArray a = c.obtainStyledAttributes(attrs, VerticalViewPager.LAYOUT_ATTRS);
        this.gravity = a.getInteger(0, 48);
        a.recycle();
    }

}
