/*
 * When the error alert's OK button is pressed, reaches the fragment through the response listener
 * and its request, then calls hideBottomSheet.
 */
package com.kt.o100c.detail.cover;

import android.content.DialogInterface;

class ErrorDialogOkListener implements DialogInterface.OnClickListener {
    final CoverDetailResponseListener parent;

    ErrorDialogOkListener(CoverDetailResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.request.owner.hideBottomSheet();
    }
}
