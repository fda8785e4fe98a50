/*
 * Receives selection start and end offsets, as TalkWriteEditText forwards them.
 */
package com.kt.o100c.detail.talk.utils;

public interface SelectionListener {
    void onSelectionChanged(int selStart, int selEnd);
}
