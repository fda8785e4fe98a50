/*
 * Receives the RecyclerView, the clicked item's adapter position and the item view.
 */
package com.kt.o100c.util.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnItemClickListener {
    void onItemClick(RecyclerView parent, int position, View view);
}
