/*
 * Callback posted on a fling: with a listener set, it reports onCardSwiped for index and, when a
 * later card exists, onCardRevealed for index + 1.
 */
package com.kt.support.widget;

class CardSwipedRunnable implements Runnable {

    final int index;
    final CardTouchListener owner;

    CardSwipedRunnable(CardTouchListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        if (owner.deck.listener != null) {
            owner.deck.listener.onCardSwiped(owner.deck, index);
            // The reveal is skipped for the last card; with 5 items, index 3 reveals 4 but index 4
            // reveals nothing.
            if (owner.deck.getAdapter() != null && index < owner.deck.getAdapter().getItemCount() - 1) {
                owner.deck.listener.onCardRevealed(owner.deck, index + 1);
            }
        }
    }

}
