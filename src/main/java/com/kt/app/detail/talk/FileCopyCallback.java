/*
 * Receives the result of copying the chosen images for a talk post and records it on the write
 * activity, but only while that activity is still active. Success moves the upload state to
 * FileCopied and stores both the original URIs and the copied files. Failure hides the loading
 * view, resets the state to None and shows the error dialog.
 */
package com.kt.app.detail.talk;

import android.net.Uri;
import android.view.View;

import com.android.volley.VolleyError;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.ResizeCallback;
import com.kt.o100c.util.log.AppLog;

import java.io.File;
import java.util.List;

class FileCopyCallback implements ResizeCallback {
    final TalkWriteActivity activity;
    final List<Uri> files;

    FileCopyCallback(TalkWriteActivity activity, List<Uri> files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void onError(Exception e) {
        if (activity.isActive()) {
            activity.loadingView.setVisibility(View.GONE);
            activity.state = UploadState.None;
            AppLog.logError(TalkWriteActivity.TAG, "file copy error. ", e);
            AppUtils.showPermitDialog(activity, new VolleyError());
        }
    }

    @Override
    public void onSuccess(List<File> files) {
        if (activity.isActive()) {
            activity.state = UploadState.FileCopied;
            activity.imageUris = this.files;
            activity.imageFiles = files;
            activity.updateImageCount();
            AppLog.logInfo(TalkWriteActivity.TAG, "file copy success. " + files.toString());
        }
    }
}
