/*
 * Forwards a back press or outside touch that cancels the config dialog to its abstract
 * onCancelled hook.
 */
package com.kt.o100c.util.dialog;

import android.content.DialogInterface;

class ConfigCancelListener implements DialogInterface.OnCancelListener {
    final ConfigDialog owner;

    ConfigCancelListener(ConfigDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.onCancelled();
    }
}
