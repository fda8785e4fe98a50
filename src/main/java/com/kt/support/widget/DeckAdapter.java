package com.kt.support.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

/**
 * {@link com.kt.support.widget.DeckViewHolder#itemView} 将根据 DeckAdapter 中的数据信息填充.
 */
public abstract class DeckAdapter<VH extends DeckViewHolder> {

    /**
     * Each adapter owns its own observable, so notifyDataSetChanged reaches only observers
     * registered on this adapter.
     */
    private final DataSetObservable observable = new DataSetObservable();

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Return the number of items in the data set held by the adapter.
     *
     * @return The number of items in the data set held by the adapter
     */
    public abstract int getItemCount();

    /**
     * Called by the deck to display the data at the specified position. This method should
     * update the contents of the {@link com.kt.support.widget.DeckViewHolder#itemView} to reflect
     * the item at the given position.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    public abstract void onBindViewHolder(VH holder, int position);

    /**
     * Register an observer to the adapter.
     *
     * @param observer Register an observer to the adapter.
     */
    public void registerDataSetObserver(DataSetObserver observer) {
        // Registering null, or an observer that is already registered, throws instead of being
        // ignored.
        observable.registerObserver(observer);
    }

    /**
     * Unregister an observer from the adapter.
     *
     * @param observer Unregister an observer from the adapter.
     */
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Unregistering an observer that was never registered throws.
        observable.unregisterObserver(observer);
    }

    /**
     * @return True if this adapter generates unique identifiers for items
     */
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Return the stable ID for the item at <code>position</code>. The default implementation of this
     * method returns -1.
     *
     * @param position Adapter position to query
     * @return the stable ID of the item at position
     */
    public long getItemId(int position) {
        // -1 means no stable ID; bindViewHolder reads this only when hasStableIds() returns true.
        return -1L;
    }


    /**
     * Return the view type of the item at <code>position</code>.
     * <p/>
     * <p>The default implementation of this method returns 0, making the assumption of
     * a single view type for the adapter.
     *
     * @param position DeckAdapter position to query
     * @return integer value identifying the type of the view needed to represent the item at
     * <code>position</code>.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * viewType is set after onCreateViewHolder returns, so a subclass cannot leave it unset. Being
     * final, overriding cannot skip this.
     */
    public final VH createViewHolder(ViewGroup parent, int viewType) {
        VH holder = onCreateViewHolder(parent, viewType);
        holder.viewType = viewType;
        return holder;
    }

    /**
     * position is set before onBindViewHolder, so the holder already reports it during binding.
     * Without stable IDs, itemId keeps its old value, -1 on a new holder.
     */
    public final void bindViewHolder(VH holder, int position) {
        holder.position = position;
        if (hasStableIds()) {
            holder.itemId = getItemId(position);
        }
        onBindViewHolder(holder, position);
    }

    /**
     * Notify any registered observers that the data set has changed.
     */
    public void notifyDataSetChanged() {
        // Observers are called on the calling thread before this returns.
        observable.notifyChanged();
    }


    /**
     * @return Whether the adapter has no items
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

}
