/*
 * Closes the one-button notice dialog and, if a listener is set, reports 0, the only result it
 * sends.
 */
package com.kt.o100c.util.dialog;

import android.view.View;

class ShareDialogListener implements View.OnClickListener {
    final ShareDialogFragment owner;

    ShareDialogListener(ShareDialogFragment owner) {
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
