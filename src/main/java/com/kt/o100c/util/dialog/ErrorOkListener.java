/*
 * Handles the error dialog's single button: it dismisses the dialog and, when a listener was
 * given, reports result 0.
 */
package com.kt.o100c.util.dialog;

import android.view.View;

class ErrorOkListener implements View.OnClickListener {
    final TalkErrorDialogFragment owner;

    ErrorOkListener(TalkErrorDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        if(owner.listener != null) {
            owner.listener.onResult(0);
        }
    }
}
