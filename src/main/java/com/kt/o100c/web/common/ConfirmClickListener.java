/*
 * Confirms the pending JavaScript result when its dialog button is pressed, so the page's
 * confirm() call returns true and its script resumes.
 */
package com.kt.o100c.web.common;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ProgressWebChromeClient owner;
    final JsResult result;

    ConfirmClickListener(ProgressWebChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
