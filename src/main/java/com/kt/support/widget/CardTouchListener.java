/*
 * Drives a SwipeDeck's card by touch. attachCard binds the card view and its rest position, and
 * onTouch drags it with the finger, fading and tilting it by horizontal distance. On release the
 * card either animates back or is discarded. Every event also goes to a gesture detector whose
 * TapGestureListener turns a single tap into a click on the deck's top view. A VelocityTracker
 * lives from down until up or cancel. A release speed above flingThreshold posts a
 * CardSwipedRunnable and passes a ViewSnapshot of the dragged card to deck.discardTopCard.
 */
package com.kt.support.widget;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * SwipeDeck 内部的 card 事件处理
 */
class CardTouchListener implements View.OnTouchListener {

    final SwipeDeck deck;

    private float flingThreshold;
    private float originX;
    private float originY;
    private View card;

    private float swipeThreshold;
    private VelocityTracker velocityTracker;
    private int pointerId;
    private float downX;
    private float downY;


    private final android.support.v4.view.GestureDetectorCompat gestureDetector;

    CardTouchListener(SwipeDeck deck) {
        super();
        this.deck = deck;
        this.swipeThreshold = 100;
        // The velocity is computed per 100 ms, so 100 here means a release faster than 1000 px per
        // second.
        this.flingThreshold = swipeThreshold;

        this.gestureDetector = new android.support.v4.view.GestureDetectorCompat(this.deck.getContext(), new TapGestureListener(this));
    }

    /**
     * Clearing the listener keeps a listener left from an earlier animation on this view from
     * running when this snap-back ends.
     */
    private void resetCard() {
        card.animate()
                .x(originX)
                .y(originY)
                .rotation(0)
                .alpha(1)
                .setDuration(deck.animationDuration)
                .setInterpolator(new OvershootInterpolator(1.4f))
                .setListener(null);
    }

    /**
     * A disabled deck always snaps the card back, whatever the speed.
     */
    private void handleRelease(float velocity) {
        if (!deck.isEnabled()) {
            resetCard();
            return;
        }
        if (velocity > this.flingThreshold) {
            // The position is read before discardTopCard runs; the callback is posted, so
            // listeners run after this touch handling returns.
            int currentPosition = deck.getCurrentPosition();
            deck.post(new CardSwipedRunnable(this, currentPosition));
            // The snapshot must be taken before the lines below reset the card's position, alpha
            // and rotation, or it would record the reset pose.
            deck.discardTopCard(new ViewSnapshot(deck, card));
            card.setX(0);
            card.setY(0);
            card.setAlpha(1f);
            card.setRotation(0f);
        } else {
            resetCard();
        }
    }

    public void detachCard() {
        if (card != null) {
            card.setOnTouchListener(null);
        }
        this.card = null;
    }

    public void attachCard(View card, float originX, float originY) {
        // A null card is ignored and leaves any previously attached card bound.
        if (card == null) return;
        this.card = card;
        this.card.setOnTouchListener(this);
        this.originX = originX;
        this.originY = originY;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector sees every event before the switch, so taps are still recognised even
        // though this method consumes them.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Returning false on down when disabled declines the whole gesture.
                if (!deck.isEnabled()) return false;
                // This stops ancestors from intercepting the drag until up or cancel releases it.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                pointerId = event.getPointerId(0);
                downX = event.getX(pointerId);
                downY = event.getY(pointerId);
                return true;
            }
            case MotionEvent.ACTION_UP: {
                float sqrt = 0;
                if (velocityTracker != null) {
                    // Speed is the vector length: vx 60 and vy 80 give 100. That is not above the
                    // threshold of 100, so the card resets. With no tracker, the speed stays 0.
                    sqrt = (float) Math.sqrt(Math.pow(velocityTracker.getXVelocity(), 2)
                            + Math.pow(velocityTracker.getYVelocity(), 2));
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                view.getParent().requestDisallowInterceptTouchEvent(false);
                handleRelease(sqrt);
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                view.getParent().requestDisallowInterceptTouchEvent(false);
                resetCard();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = event.findPointerIndex(pointerId);
                // If the tracked pointer is gone, the move is not consumed.
                if (pointerIndex < 0) return false;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(100);
                }
                // Event coordinates are relative to the card, which itself moves. The offset from
                // the down point is therefore how far to shift the card on this step.
                float x = event.getX(pointerIndex) - downX;
                float y = event.getY(pointerIndex) - downY;
                x += card.getX();
                y += card.getY();
                card.setX(x);
                card.setY(y);
                // The fraction is clamped to [-1, 1]. On a 1000 px deck, a card 250 px right of
                // its origin gives 0.25, alpha 0.75 and rotation 0.25 × rotationDegrees. At 1500
                // px it clamps to 1, so the card is fully transparent.
                float dragFraction = Math.max((x - originX) / (float) this.deck.getWidth(), -1f);
                dragFraction = Math.min(dragFraction, 1f);
                card.setAlpha(1 - Math.abs(dragFraction));
                card.setRotation(dragFraction * this.deck.rotationDegrees);
                return true;
            }
        }

        // Actions other than down, up, cancel and move are not consumed.
        return false;
    }

}
