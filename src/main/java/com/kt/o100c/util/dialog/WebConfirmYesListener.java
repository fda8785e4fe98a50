package com.kt.o100c.util.dialog;

import android.view.View;

class WebConfirmYesListener implements View.OnClickListener {
    final WebConfirmDialogFragment owner;

    WebConfirmYesListener(WebConfirmDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        // Reports 0 after dismissing. A dialog re-created after a rotation has no
        // listener and only closes.
        if (owner.listener != null) {
            owner.listener.onResult(0);
        }
    }
}
