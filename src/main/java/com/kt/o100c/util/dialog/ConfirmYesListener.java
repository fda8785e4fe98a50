package com.kt.o100c.util.dialog;

import android.view.View;

class ConfirmYesListener implements View.OnClickListener {
    final TalkConfirmDialogFragment owner;

    ConfirmYesListener(TalkConfirmDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        // Reports 0 after owner.a(); listener must not be null.
        owner.listener.onResult(0);
    }
}
