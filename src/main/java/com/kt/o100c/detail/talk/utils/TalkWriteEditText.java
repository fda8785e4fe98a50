/*
 * EditText that reports every selection change to all registered SelectionListeners, after the
 * superclass has handled it. setOnSelectionChangedListener adds to the list rather than replacing,
 * so repeated calls register several listeners, duplicates included, until clearListeners empties
 * it.
 */
package com.kt.o100c.detail.talk.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.kt.o100c.common.view.BaseEditText;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * selectionChanged 에 대한 콜백을 받는 EditText.
 *
 */
public class TalkWriteEditText extends BaseEditText {
    private final List<SelectionListener> listeners = new ArrayList<SelectionListener>();

    public TalkWriteEditText(Context context) {
        super(context);
    }

    public TalkWriteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkWriteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void clearListeners() {
        listeners.clear();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // If the superclass constructor triggers this callback, listeners is still null at that
        // point, because field initializers run only after super() returns.
        if (listeners != null) {
            for (SelectionListener listener : listeners) {
                // Listeners run in registration order on the thread that changed the selection.
                listener.onSelectionChanged(selStart, selEnd);
            }
        }
    }

    public void setOnSelectionChangedListener(SelectionListener listener) {
        listeners.add(listener);
    }
}
