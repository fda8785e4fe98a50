/*
 * Closes the whole app whenever the dialog it watches is dismissed, whether by its button or
 * otherwise, through the intro listener's activity.
 */
package com.kt.app.main;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    
    final IntroResponseListener dialogHost;
    
    DialogDismissListener(IntroResponseListener dialogHost) {
        this.dialogHost = dialogHost;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        dialog.dismiss();
        dialogHost.activity.finishApp();
    }
}
