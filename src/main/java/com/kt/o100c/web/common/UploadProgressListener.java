/*
 * Keeps FileUploader's progress bar visible while an upload item is incomplete, and hides it when
 * the uploaded count reaches the total.
 */
package com.kt.o100c.web.common;

import android.view.View;

import com.kt.aws.upload.UploadItem;
import com.kt.aws.upload.UploadProgressCallback;

class UploadProgressListener implements UploadProgressCallback{
    final FileUploader owner;


    UploadProgressListener(FileUploader owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(UploadItem resultList, long uploadedCount, long totoalCount) {
        // With 512 of 1024, a hidden bar is shown and the second check leaves it visible; 1024 of
        // 1024 hides it.
        if (owner.progressBar != null && owner.progressBar.getVisibility() == View.GONE) {
            if (uploadedCount < totoalCount) {
                owner.progressBar.setVisibility(View.VISIBLE);
            }
        }
        if (owner.progressBar != null && owner.progressBar.getVisibility() == View.VISIBLE) {
            if (uploadedCount >= totoalCount) {
                owner.progressBar.setVisibility(View.GONE);
            }
        }
    }
}
