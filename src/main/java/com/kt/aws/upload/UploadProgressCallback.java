/*
 * Gets the bytes sent so far and the file's full length, per item.
 */
package com.kt.aws.upload;

public interface UploadProgressCallback {
    void onProgress(UploadItem item, long uploaded, long total);
}
