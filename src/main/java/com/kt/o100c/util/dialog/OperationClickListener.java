/*
 * Dismisses the config dialog first, then calls its abstract onOperationClicked, so the subclass
 * reacts with the dialog already closed.
 */
package com.kt.o100c.util.dialog;

import android.view.View;

class OperationClickListener implements View.OnClickListener {
    final ConfigDialog owner;

    OperationClickListener(ConfigDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        owner.onOperationClicked();
    }
}
