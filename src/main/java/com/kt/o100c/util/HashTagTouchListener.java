/*
 * Touch handler that turns presses on HashTagSpans into highlight changes and clicks. On down it
 * finds the span under the finger and marks it pressed. Moving off the span clears it. On up a
 * click fires only if the finger is still on the same span. Any other action clears the state.
 * pressedSpan and pressed carry the gesture from one event to the next, so one listener instance
 * must serve a single TextView at a time.
 */
package com.kt.o100c.util;

import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class HashTagTouchListener implements View.OnTouchListener {
    /**
     * Span pressed by the current gesture, or null once the finger leaves it or the gesture ends.
     */
    private HashTagSpan pressedSpan;
    /**
     * Whether the down event landed on a span. Move events keep being consumed by it even after
     * the highlight is cleared.
     */
    private boolean pressed;

    /**
     * Converts view coordinates to layout coordinates by removing padding and adding scroll, then
     * maps them to a line and a character offset. It returns the first HashTagSpan covering that
     * offset.
     */
    private HashTagSpan findSpanAt(TextView tv, Spanned s, int x, int y) {
        x -= tv.getTotalPaddingLeft();
        y -= tv.getTotalPaddingTop();

        x += tv.getScrollX();
        y += tv.getScrollY();

        Layout layout = tv.getLayout();

        int line = layout.getLineForVertical(y);
        int pos = layout.getOffsetForHorizontal(line, x);

        HashTagSpan[] spans = s.getSpans(pos, pos, HashTagSpan.class);

        if (spans != null && spans.length > 0) {
            return spans[0];
        } else {
            return null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TextView tv = (TextView) v;

        Object txt = tv.getText();

        if (txt instanceof Spanned) {
            Spanned s = (Spanned) txt;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressedSpan = findSpanAt(tv, s, (int) event.getX(), (int) event.getY());
                    pressed = false;
                    if (pressedSpan != null) {
                        pressed = true;
                        pressedSpan.setPressed(true);
                        tv.invalidate();
                        // Consuming the down event is what makes the later move and up events
                        // reach this listener.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    HashTagSpan movedSpan = null;

                    if (pressedSpan != null) {
                        movedSpan = findSpanAt(tv, (Spanned) s, (int) event.getX(), (int) event.getY());

                        // Leaving the span drops the highlight, but pressed stays true, so the
                        // rest of the gesture is still consumed and no click fires.
                        if (movedSpan != pressedSpan) {
                            pressedSpan.setPressed(false);
                            pressedSpan = null;
                            tv.invalidate();
                        }
                    }
                    return pressed;
                case MotionEvent.ACTION_UP:
                    if (pressedSpan != null) {
                        HashTagSpan releasedSpan = findSpanAt(tv, (Spanned) s, (int) event.getX(), (int) event.getY());

                        // A click happens only when the press and the release hit the same span.
                        if (pressedSpan == releasedSpan) {
                            pressedSpan.onClick(tv);
                        }

                        pressedSpan.setPressed(false);
                        pressedSpan = null;
                        pressed = false;
                        tv.invalidate();
                        return true;
                    }
                    break;
                // Cancel and any other action clear the highlight without a click.
                default:
                    if (pressedSpan != null) {
                        pressedSpan.setPressed(false);
                        pressedSpan = null;
                        pressed = false;
                        tv.invalidate();
                    }
            }
        }
        return false;
    }

}
