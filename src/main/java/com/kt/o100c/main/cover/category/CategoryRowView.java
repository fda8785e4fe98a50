/*
 * A two-cell row for the cover category list. It inflates its layout into itself and keeps a
 * CoverItemHolder for the left cell and one for the right. setRowMargins sets the row's top and
 * bottom margins to list_padding or zero. The background setters are overridden to paint the inner
 * root view instead of this layout.
 */
package com.kt.o100c.main.cover.category;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.kt.o100c.R;

public class CategoryRowView extends LinearLayout {
    private final String TAG = getClass().getSimpleName();

    View rootView;
    View rowView;
    View leftView;
    View rightView;

    public CoverItemHolder leftHolder;
    public CoverItemHolder rightHolder;

    public CategoryRowView(Context context) {
        this(context, null);
    }

    /**
     * initViews runs in the constructor, so both holders exist as soon as the row is built.
     */
    public CategoryRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated layout as the row's children.
        inflate(getContext(), R.layout.cover_category_row_view, this);
        rootView = findViewById(R.id.vg_root);
        rowView = findViewById(R.id.vg_row);
        leftView = findViewById(R.id.vg_left);
        rightView = findViewById(R.id.vg_right);

        leftHolder = new CoverItemHolder(this, leftView);
        rightHolder = new CoverItemHolder(this, rightView);
    }

    /**
     * Each flag chooses list_padding or zero for its margin; the cast requires the inner row to
     * sit in a RelativeLayout. The fields are changed in place without setLayoutParams, so they
     * apply on the next layout pass.
     */
    public void setRowMargins(boolean top, boolean bottom) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rowView.getLayoutParams();
        // getDimension returns pixels as a float, and the cast truncates it.
        int margin = (int) rowView.getContext().getResources().getDimension(R.dimen.list_padding);
        if (top) {
            layoutParams.topMargin = margin;
        } else {
            layoutParams.topMargin = 0;
        }
        if (bottom) {
            layoutParams.bottomMargin = margin;
        } else {
            layoutParams.bottomMargin = 0;
        }
    }

    @Override
    public void setBackground(Drawable background) {
        rootView.setBackground(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        rootView.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundResource(int resid) {
        rootView.setBackgroundResource(resid);
    }
}
