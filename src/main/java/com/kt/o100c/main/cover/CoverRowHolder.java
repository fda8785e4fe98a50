/*
 * Holds one two-cover row for CoverListAdapter and keeps the view typed as CategoryRowView, so
 * binding reaches its left and right holders without a cast.
 */
package com.kt.o100c.main.cover;

import android.support.v7.widget.RecyclerView;

import com.kt.o100c.main.cover.category.CategoryRowView;

class CoverRowHolder extends RecyclerView.ViewHolder {

    final CoverListFragment fragment;
    CategoryRowView itemView;

    public CoverRowHolder(CoverListFragment fragment, CategoryRowView itemView) {
        super(itemView);
        this.fragment = fragment;
        this.itemView = itemView;
    }
}
