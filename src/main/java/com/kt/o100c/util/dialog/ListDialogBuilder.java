/*
 * Wraps an AppCompat AlertDialog builder to produce a list dialog with a transparent window,
 * coloured one-pixel dividers and an empty footer row. show() builds the dialog through create(),
 * shows it, then narrows it to the screen width minus 22dp on each side.
 */
package com.kt.o100c.util.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.kt.o100c.R;
import com.kt.o100c.dialog.DialogHelper;
import com.kt.o100c.util.ScreenUtils;

public class ListDialogBuilder {

    protected android.support.v7.app.AlertDialog.Builder builder;

    public ListDialogBuilder(Context context) {
        builder = new android.support.v7.app.AlertDialog.Builder(context);
    }

    public android.support.v7.app.AlertDialog create() {
        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ListView listView = dialog.getListView();
        listView.setDivider(new ColorDrawable(android.support.v4.content.ContextCompat.getColor(builder.getContext(), R.color.spinner_item_divider)));
        listView.setFooterDividersEnabled(false);
        listView.addFooterView(new View(builder.getContext()), null, true);
        // Set after setDivider, which replaces the height with the drawable's intrinsic height.
        listView.setDividerHeight(1);

        return dialog;
    }

    public ListDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        builder.setAdapter(adapter, listener);
        return this;
    }

    public android.support.v7.app.AlertDialog show() {
        android.support.v7.app.AlertDialog dialog = create();
        dialog.show();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Starts from the shown window's attributes so that only the width changes.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // For example, a 1080-pixel-wide screen with dpToPx returning 66 gives 1080 - 132 = 948.
        layoutParams.width = ScreenUtils.getScreenWidth(builder.getContext()) - DialogHelper.dpToPx(builder.getContext(), 22.0F) * 2;

        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }
}
