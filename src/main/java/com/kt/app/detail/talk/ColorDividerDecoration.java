/*
 * Draws a horizontal divider strip under every visible RecyclerView child, spanning the parent's
 * width inside its left and right padding. One ShapeDrawable rectangle is reused for every row.
 * Its height and colour come from the chainable setHeight and setColor, which must run before
 * drawing to take effect. Until then the height is 1 pixel and the colour is the paint's default.
 */
package com.kt.app.detail.talk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kt.o100c.dialog.DialogHelper;

class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    /** 분류선 */
    private final ShapeDrawable divider = new ShapeDrawable(new RectShape());
    
    public ColorDividerDecoration(Context context) {
        super();
        // Intrinsic width plays no part, since bounds are set per row in onDrawOver; the intrinsic
        // height of 1 is the strip height until setHeight replaces it.
        divider.setIntrinsicWidth(1);
        divider.setIntrinsicHeight(1);
    }
    
    public ColorDividerDecoration setHeight(Context context, int height) {
        divider.setIntrinsicHeight(DialogHelper.dpToPx(context, height));
        return this;
    }
    
    public ColorDividerDecoration setColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // colour fails when this is called, not at draw time.
        divider.getPaint().setColor(Color.parseColor(color));
        return this;
    }

    /**
     * Runs after the items are drawn, so strips paint on top of item content. Example: a child
     * with bottom 200, bottomMargin 8 and strip height 3 gets a strip from y 208 to 211.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            parent.getChildAdapterPosition(child);

            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
