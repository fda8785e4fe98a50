package com.kt.support.widget;

/**
 * A swipe reports onCardSwiped, then onCardRevealed for the next position unless the swiped card
 * was the last.
 */
public interface DeckListener {

    /**
     * Callback triggered when the top card has been swiped away.
     *
     * @param deck The current object.
     * @param top  The position of the swiped card.
     */
    void onCardSwiped(SwipeDeck deck, int top);

    /**
     * Callback triggered when the top card has been dismissed.
     *
     * @param deck The current object.
     * @param top  The position of the dismissed card.
     */
    void onCardDismissed(SwipeDeck deck, int top);

    /**
     * Callback triggered when a card has been shown at top
     *
     * @param deck The current object
     * @param top  The position of the card now at top
     */
    void onCardRevealed(SwipeDeck deck, int top);

}
