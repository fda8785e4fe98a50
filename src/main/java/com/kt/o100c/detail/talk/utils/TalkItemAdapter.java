/*
 * RecyclerView adapter base that owns an item list, while subclasses still supply view holder
 * creation and binding. setItems copies the given collection, and null just clears the list.
 * getItem returns null for an out-of-range index instead of throwing, and every change triggers a
 * full refresh.
 */
package com.kt.o100c.detail.talk.utils;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

public abstract class TalkItemAdapter<V, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private ArrayList<V> items = new ArrayList<V>();

    public void setItems(Collection<V> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }

        notifyDataSetChanged();
    }

    public V getItem(int index) {
        V item = null;

        if (index >= 0 && index < items.size()) {
            item = items.get(index);
        }

        return item;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
