/*
 * Runs on the UI thread to hand the JSON array of uploaded keys to the page, by loading a script
 * call to setImgUrl, and then reports success. With no web view or no data it reports failure.
 */
package com.kt.o100c.web.common;

import android.text.TextUtils;

import com.kt.o100c.util.log.AppLog;

class UrlLoadRunnable implements Runnable{
    final FileUploader owner;
    final String uploadedUrlFinal;

    UrlLoadRunnable(FileUploader owner, String uploadedUrlFinal) {
        this.owner = owner;
        this.uploadedUrlFinal = uploadedUrlFinal;
    }

    @Override
    public void run() {
        if (owner.webView != null && !TextUtils.isEmpty(uploadedUrlFinal)) {
            String urlImg = WebUtil.buildJsCallWithArgs("setImgUrl",
                    uploadedUrlFinal);

            AppLog.logInfo("FileUploader", "urlImg = " + urlImg);

            owner.webView.loadUrl(urlImg);

            owner.notifyResult(true);
        } else {
            owner.notifyResult(false);
        }
    }
}
