package com.kt.o100c.common.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

/**
 * A spinner that reports picking the entry already selected to a CategorySelectListener, once it
 * has been laid out: before that, the spinner's own first report is still to come.
 */
public class AllowSameSelectionSpinner extends AppCompatSpinner {

    public AllowSameSelectionSpinner(Context context) {
        super(context);
    }

    public AllowSameSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllowSameSelectionSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelection(int position) {
        boolean same = position == getSelectedItemPosition();
        super.setSelection(position);
        if (same) {
            reselect(position);
        }
    }

    @Override
    public void setSelection(int position, boolean animate) {
        boolean same = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (same) {
            reselect(position);
        }
    }

    private void reselect(int position) {
        if (ViewCompat.isLaidOut(this) && getOnItemSelectedListener() instanceof CategorySelectListener) {
            ((CategorySelectListener) getOnItemSelectedListener()).onItemClick(this, getSelectedView(), position,
                    getSelectedItemId());
        }
    }
}
