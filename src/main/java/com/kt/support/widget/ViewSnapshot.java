/*
 * Holds a view's x, y, alpha and rotation, either passed in or read from a view; restore writes
 * all four back. CardTouchListener captures the dragged card this way before resetting it, then
 * passes the snapshot to discardTopCard.
 */
package com.kt.support.widget;

import android.view.View;

class ViewSnapshot {

    final SwipeDeck deck;

    float x;
    float y;
    float alpha;
    float rotation;

    ViewSnapshot(SwipeDeck deck, float x, float y, float alpha, float rotation) {
        this.deck = deck;
        this.x = x;
        this.y = y;
        this.alpha = alpha;
        this.rotation = rotation;
    }

    ViewSnapshot(SwipeDeck deck, View view) {
        this.deck = deck;
        this.x = view.getX();
        this.y = view.getY();
        this.alpha = view.getAlpha();
        this.rotation = view.getRotation();
    }

    void restore(View view) {
        view.setX(x);
        view.setY(y);
        view.setAlpha(alpha);
        view.setRotation(rotation);
    }

}
