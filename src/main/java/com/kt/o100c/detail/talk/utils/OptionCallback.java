/*
 * Callback run when an option is chosen; it receives the owning TalkOptionDialog.
 */
package com.kt.o100c.detail.talk.utils;

public interface OptionCallback {
    void onOptionSelected(TalkOptionDialog dialog);
}
