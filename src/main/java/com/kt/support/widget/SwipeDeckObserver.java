/*
 * Repopulates the deck from its current position whenever the adapter reports a data change, then
 * redraws it and requests a new layout.
 */
package com.kt.support.widget;

import android.database.DataSetObserver;

class SwipeDeckObserver extends DataSetObserver {
    final SwipeDeck deck;

    SwipeDeckObserver(SwipeDeck deck) {
        this.deck = deck;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        deck.populate(true);
        deck.invalidate();
        deck.requestLayout();
    }
}
