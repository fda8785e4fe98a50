/*
 * Shared long-click listener that forwards the adapter position and returns the item listener's
 * answer, so true consumes the press; without a listener it returns false.
 */
package com.kt.o100c.util.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {

    final ItemClickHelper helper;

    ItemLongClickListener(ItemClickHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onLongClick(View v) {
        boolean b = false;
        if (helper.onItemLongClickListener != null) {
            RecyclerView.ViewHolder holder = helper.recyclerView.getChildViewHolder(v);
            b = helper.onItemLongClickListener.onItemLongClick(helper.recyclerView, holder.getAdapterPosition(), v);
        }
        return b;
    }
}
