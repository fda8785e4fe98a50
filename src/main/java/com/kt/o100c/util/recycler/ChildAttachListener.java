/*
 * Gives each child the helper's shared click and long-click listeners as the RecyclerView attaches
 * it, but only for the item listeners that are set.
 */
package com.kt.o100c.util.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {

    final ItemClickHelper helper;

    ChildAttachListener(ItemClickHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // An item listener set later reaches an already attached child only when that child is
        // attached again.
        if (helper.onItemClickListener != null) {
            view.setOnClickListener(helper.clickListener);
        }
        if (helper.onItemLongClickListener != null) {
            view.setOnLongClickListener(helper.longClickListener);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {

    }
}
