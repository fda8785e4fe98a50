/*
 * Pairs a button view id with the click listener that CoachMarkFragment runs for that id; the
 * listener may be null.
 */
package com.kt.o100c.a;

import android.view.View;

class ButtonEntry {
    int buttonId;
    View.OnClickListener listener;

    ButtonEntry(int buttonId, View.OnClickListener listener) {
        this.buttonId = buttonId;
        this.listener = listener;
    }
}
