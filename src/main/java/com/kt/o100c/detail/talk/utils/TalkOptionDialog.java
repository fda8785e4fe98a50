/*
 * Fluent builder for an option list dialog: each addOption resolves a string resource into a
 * DialogOption on the shared adapter and returns this for chaining. show hands that adapter to
 * ListDialogBuilder with an OptionClickListener that runs the chosen option's callback.
 */
package com.kt.o100c.detail.talk.utils;

import android.content.Context;

import com.kt.o100c.util.dialog.ListDialogBuilder;

public class TalkOptionDialog {
    private final Context context;

    /**
     * Package-visible so OptionClickListener can look up the clicked option by index.
     */
    final OptionAdapter adapter;

    public TalkOptionDialog(Context context) {
        this.context = context;
        adapter = new OptionAdapter(context);
    }

    public TalkOptionDialog addOption(int resId, OptionCallback callback) {
        adapter.addOption(new DialogOption(context.getString(resId), callback));

        return this;
    }

    public void show() {
        new ListDialogBuilder(context)
                .setAdapter(adapter, new OptionClickListener(this))
                .show();
    }
}
