/*
 * Wraps a page view with the view type and position the recycling adapter assigns, letting the
 * adapter pool views by type.
 */
package com.kt.support.widget;

import android.view.View;

public abstract class ItemHolder {
    private int viewType;
    private int position;
    private final View itemView;

    public ItemHolder(View itemView) {
        // Required because the adapter adds, removes and matches pages through this view.
        if(itemView == null) throw new IllegalArgumentException("itemView may not be null");
        this.itemView = itemView;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public View getItemView() {
        return itemView;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
