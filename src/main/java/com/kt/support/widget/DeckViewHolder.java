package com.kt.support.widget;

import android.view.View;

/**
 * ViewHolder wraps the item {@link android.view.View} of a card in the deck.
 */
public abstract class DeckViewHolder {

    public final View itemView;
    /**
     * -1 means not yet created or bound; DeckAdapter sets these in createViewHolder and
     * bindViewHolder.
     */
    int position = -1;
    long itemId = -1L;
    int viewType = -1;

    public DeckViewHolder(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }

    /**
     * Returns the view type this ViewHolder was created for.
     */
    public final int getViewType() {
        return viewType;
    }

}
