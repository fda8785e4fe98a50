/*
 * Accepts only nested scrolls that include the vertical axis, and passes the vertical distance of
 * each scroll step to the listener set on it.
 */
package com.kt.o100c.common.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Listens to the vertical nested scrolls of its CoordinatorLayout and reports each move.
 */
public class NestedVerticalScrollListenBehavior extends CoordinatorLayout.Behavior<View> {

    private NestedScrollCallback listener;

    public NestedVerticalScrollListenBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(NestedScrollCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
                                       View target, int nestedScrollAxes) {
        // Returning false for horizontal-only scrolls keeps onNestedScroll from being called for
        // them.
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Consumed and unconsumed parts are added, so movement past the list's end still counts;
        // e.g. 30 consumed plus 10 unconsumed reports 40, and steps that add to zero are dropped.
        if (listener != null && dyConsumed + dyUnconsumed != 0) {
            listener.onScroll(dyConsumed + dyUnconsumed);
        }
    }
}
