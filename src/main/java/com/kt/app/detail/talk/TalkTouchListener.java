/*
 * Feeds every touch on the view into the gesture detector without consuming it.
 */
package com.kt.app.detail.talk;

import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.View;

class TalkTouchListener implements View.OnTouchListener {

    final TalkHorizontalListActivity activity;
    final GestureDetectorCompat gestureDetector;

    TalkTouchListener(TalkHorizontalListActivity activity, GestureDetectorCompat gestureDetector) {
        this.activity = activity;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);

        // Returning false lets the view's own touch handling still run on the same event.
        return false;
    }

}
