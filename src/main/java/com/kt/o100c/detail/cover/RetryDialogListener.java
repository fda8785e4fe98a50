/*
 * Dialog result callback that calls the fragment's hideBottomSheet when which is 0 and ignores any
 * other result.
 */
package com.kt.o100c.detail.cover;

import com.kt.o100c.util.dialog.DialogResultCallback;

class RetryDialogListener implements DialogResultCallback {
    final CoverDetailFragment owner;

    RetryDialogListener(CoverDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int which) {
        if (which == 0) {
            owner.hideBottomSheet();
        }
    }
}
