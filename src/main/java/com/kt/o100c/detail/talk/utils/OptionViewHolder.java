/*
 * Keeps a row's label view, which is the inflated row itself cast to TextView.
 */
package com.kt.o100c.detail.talk.utils;

import android.view.View;
import android.widget.TextView;

class OptionViewHolder {
    TextView label;

    public OptionViewHolder(View v) {
        label = (TextView)v;
    }
}
