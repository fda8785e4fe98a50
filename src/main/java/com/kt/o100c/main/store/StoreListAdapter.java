/*
 * Adapter with store rows only, reading owner.storeList directly on every call. It shows that list
 * without copying, and a null list counts as empty. Every holder is a StoreViewHolder and the view
 * type is ignored, which is what the cast in onBindViewHolder relies on.
 */
package com.kt.o100c.main.store;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.kt.o100c.R;
import com.kt.o100c.main.storelist.adapter.StoreViewHolder;

class StoreListAdapter extends RecyclerView.Adapter {

    final StoreListFragment2 owner;

    StoreListAdapter(StoreListFragment2 owner) {
        this.owner = owner;
    }

    public StoreViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        return new StoreViewHolder(
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.store_fragment_list_item, null));
    }

    /**
     * Marks the first row at position 0 and the last at getItemCount() - 1, so a single item is
     * both first and last.
     */
    public void bindItemHolder(StoreViewHolder holder, int position) {
        holder.bind3(owner.storeList.get(position));
        holder.setMargins(position == 0, position == getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return owner.storeList == null ? 0 : owner.storeList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        this.bindItemHolder((StoreViewHolder)viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }
}
