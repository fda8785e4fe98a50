package com.kt.o100c.dialog;

import android.support.v7.a.t;

final class DialogShowTask implements Runnable {
    final t dialogBuilder;
    /**
     * Holds a fully configured builder and shows it when run on the UI thread.
     */
    DialogShowTask(final t dialogBuilder){
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void run() {
        // Each shown dialog replaces the one kept from the previous call.
        DialogHelper.dialog = dialogBuilder.c();
    }
}
