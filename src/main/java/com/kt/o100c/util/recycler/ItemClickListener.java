/*
 * Shared click listener that looks up the clicked view's holder and forwards its adapter position,
 * which can be RecyclerView.NO_POSITION while an adapter update is pending.
 */
package com.kt.o100c.util.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final ItemClickHelper helper;

    ItemClickListener(ItemClickHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (helper.onItemClickListener != null) {
            RecyclerView.ViewHolder holder = helper.recyclerView.getChildViewHolder(v);
            helper.onItemClickListener.onItemClick(helper.recyclerView, holder.getAdapterPosition(), v);
        }
    }
}
