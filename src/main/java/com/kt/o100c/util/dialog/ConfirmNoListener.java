package com.kt.o100c.util.dialog;

import android.view.View;

class ConfirmNoListener implements View.OnClickListener {
    final TalkConfirmDialogFragment owner;

    ConfirmNoListener(TalkConfirmDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        // Reports 1, the cancel result, after dismissing. A dialog re-created after a rotation has
        // no listener and only closes.
        if (owner.listener != null) {
            owner.listener.onResult(1);
        }
    }
}
