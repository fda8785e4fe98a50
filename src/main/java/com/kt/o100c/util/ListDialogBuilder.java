/*
 * Builds a list dialog from string resources and reports the chosen index through an IntCallback.
 * The package-private fields are shared with ListDialogAdapter, which reads items and inflater,
 * and with ListDialogClickListener, which reads listener.
 */
package com.kt.o100c.util;

import android.content.Context;
import android.view.LayoutInflater;

import com.kt.app.common.IntCallback;

import java.util.ArrayList;
import java.util.List;

public class ListDialogBuilder {

    private Context context;
    List<String> items;
    IntCallback listener;
    LayoutInflater inflater;
    private ListDialogAdapter adapter;

    public ListDialogBuilder(Context context) {
        this(context, null);
    }

    /**
     * A list passed in is kept directly rather than copied, so addItem also changes the caller's
     * list.
     */
    public ListDialogBuilder(Context context, List<String> items) {
        this.context = context;

        inflater = LayoutInflater.from(context);

        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }

        // One adapter per builder, reading items from this object.
        adapter = new ListDialogAdapter(this);

    }

    public ListDialogBuilder addItem(int res) {
        items.add(context.getString(res));
        return this;
    }

    public ListDialogBuilder setListener(IntCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows the dialog through the same-named class in the dialog package, passing this builder's
     * adapter and click listener.
     */
    public void show() {
        new com.kt.o100c.util.dialog.ListDialogBuilder(context).setAdapter(adapter, new ListDialogClickListener(this)).show();
    }


}
