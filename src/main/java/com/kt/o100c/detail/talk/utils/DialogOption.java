/*
 * Holds one dialog option's label text and the callback it runs, which may be null.
 */
package com.kt.o100c.detail.talk.utils;

class DialogOption {
    String label;
    OptionCallback callback;

    public DialogOption(String label, OptionCallback callback) {
        this.label = label;
        this.callback = callback;
    }
}
