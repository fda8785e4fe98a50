/*
 * Resizes images picked for a web page, uploads them to an S3 bucket and hands the resulting keys
 * back to the page. The constructor starts the chain: it maps the media type to a server path,
 * then resizes the URIs into app storage through BitmapUtils, whose callback calls onImagesCopied.
 * That starts a FileUploadTask whose finish callback calls onUploadComplete, which posts a
 * UrlLoadRunnable to the UI thread to call the page's setImgUrl function. Outcomes reach the
 * UploadResultListener through notifyResult.
 */
package com.kt.o100c.web.common;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.kt.aws.upload.FileUploadTask;
import com.kt.aws.upload.UploadItem;
import com.kt.app.common.APPlication;
import com.kt.o100c.util.BitmapUtils;
import com.kt.o100c.util.log.AppLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class FileUploader {
    private final String TAG;
    Context context;
    private UploadResultListener listener;
    WebViewCustom webView;
    private String serverPath;
    private String mediaType;
    ProgressBar progressBar;



    /**
     * Construction starts the work at once, so the listener can be called before the caller holds
     * the new object, synchronously in the case of an unknown media type.
     */
    public FileUploader(Context context, ArrayList<Uri> pickedImageUris, WebViewCustom webView, String mediaType, ProgressBar progressBar, UploadResultListener listener) {
        this.TAG = "FileUploader";
        this.context = context;
        this.listener = listener;
        this.webView = webView;
        this.mediaType = mediaType;
        this.serverPath = resolveServerPath(mediaType);

        if (progressBar != null) {
            this.progressBar = progressBar;
        }

        // An unknown media type fails right away, before any image is touched.
        if (TextUtils.isEmpty(serverPath)) {

            AppLog.logWarn(TAG, "mServerPathByType is null");
            notifyResult(false);
        } else {
            AppLog.logInfo(TAG, "mServerPathByType = " + serverPath);
            processPickedImages(pickedImageUris);
        }
    }



    /**
     * Picks the first path that contains mediaType as a substring, so a short token is enough:
     * "storeReview" is not in the gdas path but is in "server-app/upload/storeReview/", which is
     * returned. Returns null when no path contains it.
     */
    private String resolveServerPath(String mediaType) {
        String serverPath = null;

        if ("server-app/upload/gdas/".contains(mediaType)) {
            serverPath = "server-app/upload/gdas/";
        } else if ("server-app/upload/storeReview/".contains(mediaType)) {
            serverPath = "server-app/upload/storeReview/";
        } else if ("server-app/upload/coverReview/".contains(mediaType)) {
            serverPath = "server-app/upload/coverReview/";
        } else if ("server-app/upload/cnsl/".contains(mediaType)) {
            serverPath = "server-app/upload/cnsl/";
        } else if ("server-app/upload/profile/".contains(mediaType)) {
            serverPath = "server-app/upload/profile/";
        }

        return serverPath;
    }

    private void processPickedImages(List<Uri> imageUris) {
        AppLog.logInfo(TAG, "processImageUrisFromImagePicker()");

        // A null or empty list does nothing further, and no result is reported.
        if (imageUris != null && imageUris.size() > 0) {

            File resizedImageStorage = new File(context.getFilesDir(), "/web_upload_images");

            if (!resizedImageStorage.exists()) {
                resizedImageStorage.mkdirs();
            }

            int width = 1280;
            int height = 1280;
            // Compares references, which matches only because resolveServerPath assigns this same
            // string literal. Profile images are resized to 400 by 400, all others to 1280 by
            // 1280.
            if (serverPath == "server-app/upload/profile/") {
                width = 400;
                height = 400;
            }

            BitmapUtils.resizeUrisTo(
                    context.getContentResolver(),
                    imageUris,
                    new FileNameResolver(FileUploader.this, resizedImageStorage),
                    new FileCopyListener(FileUploader.this, imageUris),
                    width, height
            );
        }
    }

    /**
     * A null or empty list of copies ends the flow here without reporting a result.
     */
    final void onImagesCopied(List<Uri> uris, List<File> files) {
        if (files != null && !files.isEmpty()) {
            uploadImages3(files);
        }
    }

    /**
     * Every outcome of the flow goes through here; with a null listener it does nothing.
     */
    void notifyResult(boolean isSuccess) {
        if (listener != null) {
            listener.onUploadResult(isSuccess);
        }
    }

    private void uploadImages3(List<File> files) {
        AppLog.logInfo(TAG, "uploadImages()");
        if (files != null && !files.isEmpty()) {
            // Credentials, region and bucket come from the app initializer. The task uploads every
            // copy under serverPath with public-read access and reports through
            // UploadProgressListener and UploadFinishListener.
            FileUploadTask fileUploadTask = FileUploadTask.create(
                    APPlication.getInstance().getAppInitializer().getAwsAccessKey(),
                    APPlication.getInstance().getAppInitializer().getAwsSecretKey(),
                    APPlication.getInstance().getAppInitializer().getAwsS3Region());

            String bucket = APPlication.getInstance().getAppInitializer().getAwsS3BucketName();

            fileUploadTask.with(context, bucket).setServerPath(serverPath)
                    .setAcl(CannedAccessControlList.PublicRead)
                    .setFiles(files)
                    .setProgressCallback(new UploadProgressListener(FileUploader.this))
                    .setFinishCallback(new UploadFinishListener(FileUploader.this))
                    .upload();
        } else {
            notifyResult(false);
        }
    }

    /**
     * Called by UploadFinishListener once every item has uploaded. The first five keys go into a
     * JSON array string, so with seven results only keys one to five are sent. An item with an
     * empty key leaves its slot null. A null or empty list reports nothing.
     */
    final void onUploadComplete(List<UploadItem> resultList) {
        Map<String, String> params = new HashMap<String, String>();

        AppLog.logInfo(TAG, "requestWrite()");

        if (resultList != null && !resultList.isEmpty()) {
            int uploadedKeyListSize = Math.min(resultList.size(), 5);
            String[] uploadedUrls = new String[uploadedKeyListSize];

            for (int i = 0; i < uploadedKeyListSize; i++) {
                UploadItem info = resultList.get(i);
                String key = info.getKey();
                AppLog.logInfo(TAG, "getKey() = " + key);

                if (!TextUtils.isEmpty(key)) {
                    uploadedUrls[i] = key;
                }
            }

            JSONArray jsonArray = new JSONArray(Arrays.asList(uploadedUrls));
            AppLog.logInfo(TAG, "jsonArray.toString() = " + jsonArray.toString());
            String uploadedUrlFinal = jsonArray.toString();

            if (TextUtils.isEmpty(uploadedUrlFinal)) {
                AppLog.logWarn(TAG, "uploadedUrlFinal is null");
                notifyResult(false);
            } else {
                // The context must be an Activity here. The WebView call is posted to its UI
                // thread because WebView methods must run on that thread.
                Activity activity = (Activity)context;

                activity.runOnUiThread(new UrlLoadRunnable(FileUploader.this, uploadedUrlFinal));
            }

        }

    }
}
