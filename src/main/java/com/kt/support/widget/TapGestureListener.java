/*
 * Turns a single tap, as delivered by CardTouchListener's detector, into performClick on the
 * deck's topView. A null topView is skipped, but the tap is still reported as handled.
 */
package com.kt.support.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    final CardTouchListener touchListener;

    TapGestureListener(CardTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        View view = touchListener.deck.topView;
        if (view != null) view.performClick();
        return true;
    }

}
