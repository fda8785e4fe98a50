/*
 * Lays out the covers of CoverListFragment.items two per RecyclerView row: row p binds item 2p to
 * the left slot and item 2p+1 to the right slot, and both slots share one click handler. The
 * adapter reads the fragment's list directly, so whoever changes that list must notify the
 * adapter.
 */
package com.kt.o100c.main.cover;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.kt.o100c.main.common.CoverClickListener;
import com.kt.o100c.main.cover.category.CategoryRowView;

class CoverListAdapter extends RecyclerView.Adapter {

    final CoverListFragment fragment;
    private CoverClickListener itemClickListener;

    CoverListAdapter(CoverListFragment fragment) {
        super();
        this.fragment = fragment;
        itemClickListener = new CoverItemClickHandler(this);
    }

    public CoverRowHolder createRowHolder(ViewGroup parent, int viewType) {
        return new CoverRowHolder(fragment, new CategoryRowView(parent.getContext()));
    }

    public void bindRowHolder(CoverRowHolder holder, int position) {
        holder.itemView.leftHolder.bind(fragment.items.get(position * 2));
        holder.itemView.leftHolder.setListener(itemClickListener);
        // With 5 items, row 2 binds index 4 on the left and null on the right, because index 5 is
        // past the end.
        holder.itemView.rightHolder.bind(position * 2 + 1 >= fragment.items.size() ? null : fragment.items.get(position * 2 + 1));
        holder.itemView.rightHolder.setListener(itemClickListener);
        // Flags the first and last rows so their margins can differ.
        holder.itemView.setRowMargins(position == 0, position == getItemCount() - 1);
    }

    // two covers per row
    @Override
    public int getItemCount() {
        // Computes (size + 1) / 2 rounded down: 5 items give 3 rows, 4 give 2, and an empty or
        // null list gives 0.
        return fragment.items == null ? 0 : (int) ((fragment.items.size() + 1) / 2f);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRowHolder((CoverRowHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRowHolder(parent, viewType);
    }
}
