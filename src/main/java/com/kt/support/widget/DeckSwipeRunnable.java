/*
 * Posted callback that, with a listener set, reports onCardDismissed and then onCardRevealed for
 * the same index, in that order.
 */
package com.kt.support.widget;

class DeckSwipeRunnable implements Runnable {

    final int index;
    final SwipeDeck deck;

    DeckSwipeRunnable(SwipeDeck deck, int index) {
        this.deck = deck;
        this.index = index;
    }

    @Override
    public void run() {
        if (deck.listener != null) {
            deck.listener.onCardDismissed(deck, index);
            deck.listener.onCardRevealed(deck, index);
        }
    }

}
