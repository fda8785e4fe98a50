/*
 * Routes touch gestures on TalkDetailScrollLayout between its comment list and its content scroll
 * view. onDown records which of the two the finger landed in, checking the comment list first, and
 * forwards the down event to that view. onScroll, onFling and onSingleTapUp then read those flags:
 * they either drive the layout's own scrolling through its state, scroller and scroll methods, or
 * forward the event to the child views, as a cancel when neither view was hit.
 */
package com.kt.o100c.detail.talk.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TalkGestureListener extends GestureDetector.SimpleOnGestureListener {
    final TalkDetailScrollLayout layout;

    TalkGestureListener(TalkDetailScrollLayout layout) {
        this.layout = layout;
    }

    /**
     * Set by onDown for the current gesture; at most one of the two is true.
     */
    boolean contentTouched;
    boolean commentTouched;
    /**
     * Drops the first onScroll after a down so the initial movement isn't applied as a scroll.
     */
    boolean skipNextScroll;

    @Override
    public boolean onDown(MotionEvent evt) {
        final int x = (int) evt.getX();
        final int y = (int) evt.getY();
        contentTouched = false;
        commentTouched = false;

        // Comment list wins when both views contain the point, so an overlapping comment list
        // takes the touch.
        if (layout.isPointInView(layout.commentRecyclerView, x, y)) {
            commentTouched = true;
            layout.dispatchToView(layout.commentRecyclerView, evt);
        } else if (layout.isPointInView(layout.contentScrollView, x, y)) {
            contentTouched = true;
            layout.dispatchToView(layout.contentScrollView, evt);
        }
        // A new touch stops any fling still running from the previous gesture.
        layout.scroller.abortAnimation();
        skipNextScroll = true;
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Positive velocityY means the finger moves down the screen.
        boolean goDown = velocityY > 0;
        if (commentTouched) {
            if (goDown) {
                // Downward flings on the comment list are ignored while the layout is already
                // scrolling to the bottom.
                if (!layout.scrollingToBottom) {
                    int commentTop = (int) layout.commentRecyclerView.getY();
                    // The fling starts only when the list top is still above the bottom offset;
                    // otherwise the downward fling does nothing.
                    if (commentTop < layout.positions.computeBottomOffset()) {
                        layout.lastScrollY = 0;
                        // goDown is always true in this branch, so the state becomes CommentDown.
                        layout.state = goDown ? TalkScrollState.CommentDown : TalkScrollState.CommentUp;
                        // The scroller starts from 0 with the negated velocity and unbounded
                        // limits; lastScrollY is reset to 0 beforehand to match that origin.
                        layout.scroller.fling(0, 0, 0, -(int) velocityY, 0, 0,
                                Integer.MIN_VALUE, Integer.MAX_VALUE);
                        // Overscrolling is true when the list top sits above its default position,
                        // the layout height minus commentDefaultHeight.
                        layout.overscrolling = commentTop < layout.getHeight() - layout.commentDefaultHeight;

                        if (layout.commentRecyclerView.getY() > 0) {
                            // Predicts where the list top would land: its current y plus the fling
                            // distance.
                            int finalY = (int) layout.commentRecyclerView.getY() + Math.abs(layout.scroller.getFinalY());
                            // If that landing point is below the input area but still above the
                            // bottom offset, the fling is replaced by a fixed scroll of
                            // defaultLimit minus the bottom offset.
                            if (layout.isCommentBelowInputArea(finalY)
                                    && layout.positions.computeBottomOffset() - finalY > 0)
                            {
                                layout.scroller.abortAnimation();
                                layout.scroller.startScroll(0, 0, 0, layout.positions.defaultLimit - layout.positions.computeBottomOffset());
                            }
                        }
                        layout.postInvalidateOnAnimation();
                    }
                }
            } else {
                layout.lastScrollY = 0;
                layout.state = goDown ? TalkScrollState.CommentDown : TalkScrollState.CommentUp;
                layout.scroller.fling(0, 0, 0, -(int) velocityY, 0, 0,
                        Integer.MIN_VALUE, Integer.MAX_VALUE);
                layout.postInvalidateOnAnimation();
            }
        } else if (contentTouched) {
            layout.lastScrollY = 0;
            layout.state = goDown
                    ? TalkScrollState.ContentDown
                    : TalkScrollState.ContentUp;
            layout.scroller.fling(0, 0, 0, -(int) velocityY, 0, 0,
                    Integer.MIN_VALUE, Integer.MAX_VALUE);
            layout.postInvalidateOnAnimation();

            // After taking over the fling, the content view gets a cancel so it drops its own
            // pending touch handling.
            e2.setAction(MotionEvent.ACTION_CANCEL);
            layout.dispatchToView(layout.contentScrollView, e2);
        } else {
            // Touches outside both views are cancelled in both children.
            e2.setAction(MotionEvent.ACTION_CANCEL);
            layout.dispatchToView(layout.commentRecyclerView, e2);
            layout.dispatchToView(layout.contentScrollView, e2);
        }

        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Consumes the event without scrolling and disarms the flag, so only the first scroll
        // after onDown is dropped.
        if (skipNextScroll) {
            skipNextScroll = false;
            return true;
        }

        final int y = (int) e2.getY();
        final int dist = (int) distanceY;
        if (commentTouched) {
            // distanceY is the previous y minus the current y, so a positive value means the
            // finger moved up.
            layout.state = dist > 0 ? TalkScrollState.CommentUp : TalkScrollState.CommentDown;
            layout.scrollCommentOrContent(y, dist);
        } else if (contentTouched) {
            layout.state = dist > 0 ? TalkScrollState.ContentUp : TalkScrollState.ContentDown;
            layout.scrollContentOrComment(y, dist);
        } else {
            e2.setAction(MotionEvent.ACTION_CANCEL);
            layout.dispatchToView(layout.commentRecyclerView, e2);
            layout.dispatchToView(layout.contentScrollView, e2);
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent evt) {
        // A tap inside a view is forwarded unchanged, so that view handles it as a normal click.
        if (commentTouched) {
            layout.dispatchToView(layout.commentRecyclerView, evt);
        } else if (contentTouched) {
            layout.dispatchToView(layout.contentScrollView, evt);
        } else {
            // Taps outside both views are turned into cancels, including for the input layout.
            evt.setAction(MotionEvent.ACTION_CANCEL);

            layout.dispatchToView(layout.commentInputLayout, evt);
            layout.dispatchToView(layout.commentRecyclerView, evt);
            layout.dispatchToView(layout.contentScrollView, evt);
        }
        // A tap ends the gesture, so the state goes back to Idle and the skip flag is cleared.
        layout.state = TalkScrollState.Idle;
        skipNextScroll = false;
        return false;
    }
}
