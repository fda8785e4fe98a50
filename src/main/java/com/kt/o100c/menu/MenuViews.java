package com.kt.o100c.menu;

import android.view.View;
import android.widget.TextView;

import com.kt.o100c.R;

/**
 * Updates the state shown inside menu button views: a count badge, a checked/unchecked icon pair
 * and visibility. The GnbMenuView overloads look a view up by the tag it was added under, so the
 * tag must already be registered; otherwise a null view is passed on.
 */
public class MenuViews {

    public static void setCount(View v, int count) {
        TextView tv = (TextView) v.findViewById(R.id.tv_count);
        if (tv == null) {
            // Throws if the view has no tv_count child, for example when a button layout has no
            // badge.
            throw new IllegalStateException();
        }

        // Positive counts are shown as digits and zero or negative counts clear the badge. For
        // example, 3 shows "3" and 0 shows "".
        tv.setText(count > 0 ? String.valueOf(count) : "");
    }

    public static void setChecked(View v, boolean isChecked) {
        View unCheckView = v.findViewById(R.id.iv_uncheck);
        View checkView = v.findViewById(R.id.iv_check);
        if (unCheckView == null || checkView == null) {
            throw new IllegalStateException();
        }

        // Exactly one of the two icons is visible after this call.
        unCheckView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        checkView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    public static void setCount(GnbMenuView parent, String tag, int count) {
        setCount(parent.getView(tag), count);
    }

    public static void setChecked(GnbMenuView parent, String tag, boolean isChecked) {
        setChecked(parent.getView(tag), isChecked);
    }






    /**
     * Updates the same tv_count text by the same rule as setCount.
     */
    public static void setCount2(View v, int count) {
        TextView tv = (TextView) v.findViewById(R.id.tv_count);
        if (tv == null) {
            throw new IllegalStateException();
        }

        tv.setText(count > 0 ? String.valueOf(count) : "");
    }

    public static void setVisible(View v, boolean visible){
        int gone = View.GONE;
        int visible1 = View.VISIBLE;

        // Visibility is only set when it differs from the current value, which avoids redundant
        // updates. The hidden state is GONE, not INVISIBLE.
        int visibility = v.getVisibility();

        if(visible){
            if(visibility != visible1) v.setVisibility(visible1);

        }else{
            if(visibility != gone) v.setVisibility(gone);
        }

    }

    public static void setCount2(GnbMenuView parent, String tag, int count) {
        setCount2(parent.getView(tag), count);
    }

    public static void setVisible(GnbMenuView parent, String tag, boolean visible){
        setVisible(parent.getView(tag), visible);
    }
}
