/*
 * Draws a horizontal line of configurable height and color under each visible RecyclerView child,
 * spanning the list width inside its padding.
 */
package com.kt.o100c.detail.talk.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TalkListDivider extends RecyclerView.ItemDecoration {

    /**
     * One shape is reused for every row by moving its bounds before each draw.
     */
    private final ShapeDrawable divider = new ShapeDrawable(new RectShape());

    /**
     * The default divider is 1 pixel high.
     */
    public TalkListDivider() {
        divider.setIntrinsicWidth(1);
        divider.setIntrinsicHeight(1);
    }

    /**
     * The height applies to the draw only, because no item offsets are added, so the line overlaps
     * whatever lies below each row.
     */
    public TalkListDivider setDividerHeight(int height) {
        divider.setIntrinsicHeight(height);
        return this;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for unrecognised strings such as a missing
     * '#'.
     */
    public TalkListDivider setDividerColor(String color) {
        divider.getPaint().setColor(Color.parseColor(color));
        return this;
    }

    /**
     * Draws after the children, so lines appear on top of the items.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Starts just below the child's bottom margin. For example, a child bottom of 120 with
            // margin 8 and height 2 draws from 128 to 130.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
