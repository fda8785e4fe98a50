/*
 * Touch listener on the map and the area carousel that keeps horizontal drags on them from being
 * taken by the enclosing ViewPager. A move or cancel asks the ViewPager not to intercept, and
 * lifting the finger allows interception again. It returns false so the touched view still handles
 * the event itself.
 */
package com.kt.app.map;

import android.view.MotionEvent;
import android.view.View;

class ParentTouchListener implements View.OnTouchListener {
    final MapAreaController owner;

    ParentTouchListener(MapAreaController anOwner) {
        this.owner = anOwner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                // Allow ViewPager to intercept touch events.
                owner.viewPager.requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                // Disallow ViewPager to intercept touch events.
                owner.viewPager.requestDisallowInterceptTouchEvent(true);
                break;
            default:
                break;
        }
        return false;
    }
}
