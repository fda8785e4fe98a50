/*
 * Holds the row TextView of a list-dialog row and fills it from the owning builder's item list.
 */
package com.kt.o100c.util;

import android.view.View;
import android.widget.TextView;

class DropdownViewHolder {
    TextView textView;

    final ListDialogAdapter adapter;

    public DropdownViewHolder(ListDialogAdapter adapter, View v) {
        this.adapter = adapter;
        // The inflated row layout is expected to be a TextView itself.
        textView = (TextView) v;
    }

    public void bind(int position) {
        textView.setText(adapter.owner.items.get(position));
    }

}
