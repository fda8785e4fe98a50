/*
 * Maps the clicked row index to the DialogOption in the dialog's adapter, runs its callback when
 * one is set, and then dismisses the dialog in either case.
 */
package com.kt.o100c.detail.talk.utils;

import android.content.DialogInterface;

class OptionClickListener implements DialogInterface.OnClickListener {
    final TalkOptionDialog dialog;

    OptionClickListener(TalkOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // this.dialog is the TalkOptionDialog that owns the adapter, while the dialog parameter is
        // the platform dialog dismissed below.
        DialogOption option = (DialogOption)this.dialog.adapter.getItem(which);
        if (option != null && option.callback != null) {
            option.callback.onOptionSelected(this.dialog);
        }

        dialog.dismiss();
    }
}
