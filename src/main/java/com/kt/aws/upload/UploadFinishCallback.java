package com.kt.aws.upload;

import java.util.List;

public interface UploadFinishCallback {
    /**
     * Every item of the upload, and how many of them were uploaded.
     */
    void onUploadFinished(List<UploadItem> items, int uploadedCount);
}
