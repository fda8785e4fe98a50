/*
 * Keeps a horizontal RecyclerView centred on one child. Enabling snap registers a
 * SnapScrollListener and posts a SnapRunnable, while getCenterView and snapTo work from the
 * distance between a child's middle and the list's middle. A GestureDetector sees every touch and
 * routes single taps to onItemTapped, which reports the centre child's adapter position or snaps a
 * side child to the centre.
 */
package com.kt.o100c.common.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal list that snaps the item nearest its middle to the centre when scrolling stops.
 * A tap on the centre item and a tap on a side item are reported to the SnapListener.
 */
public class SnappingRecyclerView extends RecyclerView {

    boolean dragging;
    boolean snapPending;
    SnapListener listener;
    int scrollState;
    private View centerView;
    private boolean snapEnabled;
    private final SnapScrollListener snapScrollListener = new SnapScrollListener(this);
    private final GestureDetector tapDetector;

    public SnappingRecyclerView(Context context) {
        this(context, null);
    }

    public SnappingRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnappingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onItemTapped(findChildViewUnder(e.getX(), e.getY()));
                return true;
            }
        });
    }

    public void setOnSnapScrollListener(SnapListener listener) {
        this.listener = listener;
    }

    public void setSnapEnabled(boolean enabled) {
        // Acts only when the state changes, so repeated calls never add the scroll listener twice.
        if (enabled && !snapEnabled) {
            addOnScrollListener(snapScrollListener);
            // Posted to run on a later pass of the UI loop rather than inside this call.
            post(new SnapRunnable(new SnapHolder(this)));
        } else if (!enabled && snapEnabled) {
            removeOnScrollListener(snapScrollListener);
        }
        snapEnabled = enabled;
    }

    /** The child whose middle is nearest the list's middle, or null without children. */
    View getCenterView() {
        View nearest = null;
        int middle = getWidth() / 2;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Uses integer middles: a child spanning 100 to 300 in a 500-wide list has a middle of
            // 200, a distance of 50 from 250.
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - middle);
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    void snapTo(View view) {
        if (view != null) {
            // Positive when the target lies right of centre; e.g. a middle at 400 in a 500-wide
            // list scrolls 150 to the right.
            smoothScrollBy((view.getLeft() + view.getRight()) / 2 - getWidth() / 2, 0);
        }
    }

    int getPosition(View view) {
        return view == null ? NO_POSITION : getChildAdapterPosition(view);
    }

    void updateCenter() {
        centerView = getCenterView();
    }

    /** Scrolls by count item widths, so the item count places away comes to the centre. */
    public void scrollByItems(int count) {
        View center = centerView != null ? centerView : getCenterView();
        if (center != null) {
            // Assumes every item is as wide as the centre one; count 2 with 120-pixel items
            // scrolls 240 pixels, and a negative count scrolls left.
            smoothScrollBy(count * center.getWidth(), 0);
        }
    }

    private void onItemTapped(View child) {
        if (child == null || listener == null || !snapEnabled) {
            return;
        }
        // A tap on the current centre reports its position through onScrollStateChanged without
        // scrolling.
        if (child == getCenterView()) {
            listener.onScrollStateChanged(getPosition(child));
        } else {
            snapTo(child);
            listener.onPositionChanged(getPosition(child));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        tapDetector.onTouchEvent(e);
        // The detector's result is ignored, so RecyclerView still gets every event for dragging
        // and flinging.
        return super.onTouchEvent(e);
    }
}
