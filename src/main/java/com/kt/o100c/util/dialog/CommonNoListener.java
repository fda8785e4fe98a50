package com.kt.o100c.util.dialog;

import android.view.View;

class CommonNoListener implements View.OnClickListener {
    final CommonDialogFragment owner;

    CommonNoListener(CommonDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        // Reports 1 after dismissing. A dialog re-created after a rotation has no
        // listener and only closes.
        if (owner.listener != null) {
            owner.listener.onResult(1);
        }
    }
}
