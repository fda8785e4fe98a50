/*
 * Runnable that shows a prepared alert dialog and records it in DialogHelper.dialog.
 */
package com.kt.o100c.dialog;

import android.support.v7.app.AlertDialog;

final class DialogShowTask implements Runnable {
    final AlertDialog.Builder dialogBuilder;
    DialogShowTask(final AlertDialog.Builder dialogBuilder){
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void run() {
        DialogHelper.dialog = dialogBuilder.show();
    }
}
