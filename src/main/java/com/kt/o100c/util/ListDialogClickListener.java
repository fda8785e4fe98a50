/*
 * Dialog click handler that passes the chosen row index to the owner's listener and then closes
 * the dialog.
 */
package com.kt.o100c.util;

import android.content.DialogInterface;

class ListDialogClickListener implements DialogInterface.OnClickListener {
    final ListDialogBuilder owner;

    ListDialogClickListener(ListDialogBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.listener != null) {
            owner.listener.onSelected(which);
        }
        // The dialog closes even when no listener is set.
        dialog.dismiss();
    }
}
