/*
 * Lets the map header take gestures that land on it above the store list. Every touch is passed to
 * the map area container, and while a drag lasts the list neither refreshes nor relays out and the
 * visibility listener is told to hide. Returning true consumes each event, so the list under the
 * header never gets it.
 */
package com.kt.o100c.main.store;

import android.view.MotionEvent;
import android.view.View;

import com.kt.o100c.util.log.AppLog;

class HeaderTouchListener implements View.OnTouchListener {

    final StoreListFragment fragment;

    HeaderTouchListener(StoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        AppLog.logInfo(fragment.logTag, "setOnHeaderTouchListener");
        switch (event.getAction()) {
            // While dragging, swipe refresh is disabled and the list layout frozen, so they stay
            // still while the map gesture runs.
            case MotionEvent.ACTION_MOVE:
                if (fragment.visibilityListener != null) {
                    fragment.visibilityListener.onVisibilityChanged(false);
                }
                fragment.swipeRefreshLayout.setEnabled(false);
                fragment.recyclerView.setLayoutFrozen(true);
                break;
            // Up and cancel both undo the move state; without cancel, an interrupted drag would
            // leave refresh disabled and the list frozen.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (fragment.visibilityListener != null) {
                    fragment.visibilityListener.onVisibilityChanged(true);
                }
                fragment.swipeRefreshLayout.setEnabled(true);
                fragment.recyclerView.setLayoutFrozen(false);
                break;
            default:
                break;
        }

        // A failure inside the map's touch handling is printed and swallowed, so the listener
        // still returns true.
        try {
            fragment.mapAreaContainer.dispatchTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }
}
