/*
 * Receives the outcome of resizing the picked images and routes it back to FileUploader. On
 * success the copies go on toward upload; on failure it shows an error dialog and reports a failed
 * upload.
 */
package com.kt.o100c.web.common;

import com.android.volley.VolleyError;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.ResizeCallback;
import com.kt.o100c.util.log.AppLog;

import java.io.File;
import java.util.List;

class FileCopyListener implements ResizeCallback {
    final FileUploader owner;
    /**
     * Holds the picked image URIs, not the copied files.
     */
    final List files;

    FileCopyListener(FileUploader owner, List imageUris) {
        this.owner = owner;
        this.files = imageUris;
    }

    @Override
    public void onError(Exception e) {
        AppLog.logError("FileUploader", "file copy error. ", e);
        AppUtils.showPermitDialog(
                owner.context,
                new VolleyError()
        );

        owner.notifyResult(false);
    }

    @Override
    public void onSuccess(List<File> files) {
        AppLog.logInfo("FileUploader", "file copy success. " + files.toString());
        owner.onImagesCopied(this.files, files);
    }
}
