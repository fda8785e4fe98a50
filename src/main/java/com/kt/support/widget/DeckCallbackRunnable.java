/*
 * Posted callback that reports onCardRevealed for its stored index and does nothing when no
 * listener is set.
 */
package com.kt.support.widget;

class DeckCallbackRunnable implements Runnable {

    final int index;
    final SwipeDeck deck;

    DeckCallbackRunnable(SwipeDeck deck, int index) {
        this.deck = deck;
        this.index = index;
    }

    @Override
    public void run() {
        if (deck.listener != null) {
            deck.listener.onCardRevealed(deck, index);
        }
    }

}
