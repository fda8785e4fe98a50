/*
 * Returning true marks the long click as consumed; otherwise it continues unhandled.
 */
package com.kt.o100c.util.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnItemLongClickListener {
    boolean onItemLongClick(RecyclerView parent, int position, View view);
}
