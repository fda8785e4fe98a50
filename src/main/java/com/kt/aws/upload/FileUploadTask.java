/*
 * Builds an S3 client from a key, a secret and a region name, takes upload settings through
 * chained setters, then uploads a snapshot of the file list one file at a time on a single worker
 * thread. Progress and the final count are posted to the main looper. Each posted callback first
 * checks the shared volatile cancelled flag, so a cancel() stops callbacks that are already
 * queued.
 */
package com.kt.aws.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.PutObjectRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads files to an S3 bucket, one after another on a background thread, and reports progress
 * and the result on the main thread. Each file goes under the server path with its own name.
 */
public class FileUploadTask {

    private final AmazonS3Client client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String bucket;
    /**
     * Joined directly to each file name with no separator added, so a folder path needs its own
     * trailing slash.
     */
    private String serverPath = "";
    private CannedAccessControlList acl = CannedAccessControlList.Private;
    private List<File> files = new ArrayList<>();
    private UploadProgressCallback progressCallback;
    private UploadFinishCallback finishCallback;
    /**
     * Written by cancel() and read by the worker and the posted runnables; volatile makes the
     * write visible across those threads.
     */
    private volatile boolean cancelled;
    private Thread worker;

    private FileUploadTask(String accessKey, String secretKey, String region) {
        client = new AmazonS3Client(new BasicAWSCredentials(accessKey, secretKey));
        // Regions.fromName throws IllegalArgumentException for an unknown region name, so create()
        // fails before any setting is made.
        client.setRegion(Region.getRegion(Regions.fromName(region)));
    }

    public static FileUploadTask create(String accessKey, String secretKey, String region) {
        return new FileUploadTask(accessKey, secretKey, region);
    }

    public FileUploadTask with(Context context, String bucket) {
        this.bucket = bucket;
        return this;
    }

    public FileUploadTask setServerPath(String serverPath) {
        this.serverPath = serverPath;
        return this;
    }

    public FileUploadTask setAcl(CannedAccessControlList acl) {
        this.acl = acl;
        return this;
    }

    public FileUploadTask setFiles(List<File> files) {
        // Copies the caller's list, so changing that list afterwards doesn't change this task's
        // files.
        this.files = new ArrayList<>(files);
        return this;
    }

    public FileUploadTask setProgressCallback(UploadProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
        return this;
    }

    public FileUploadTask setFinishCallback(UploadFinishCallback finishCallback) {
        this.finishCallback = finishCallback;
        return this;
    }

    public void upload() {
        // Cleared here so a task that was cancelled earlier can upload again.
        cancelled = false;
        // Keys are fixed on the calling thread before the worker starts, e.g. path "img/" and file
        // a.jpg give the key "img/a.jpg".
        final List<UploadItem> items = new ArrayList<>();
        for (File file : files) {
            items.add(new UploadItem(file, serverPath + file.getName()));
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                int uploaded = 0;
                for (UploadItem item : items) {
                    // Checked only before each file starts; once cancelled, the worker returns
                    // without posting the finish callback.
                    if (cancelled) {
                        return;
                    }
                    if (put(item)) {
                        uploaded++;
                    }
                }
                // An effectively final copy that the anonymous runnable can capture, since
                // uploaded keeps changing.
                final int uploadedCount = uploaded;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Rechecked on the main thread because cancel() may run after this
                        // runnable was queued.
                        if (!cancelled && finishCallback != null) {
                            finishCallback.onUploadFinished(items, uploadedCount);
                        }
                    }
                });
            }
        });
        worker.start();
    }

    private boolean put(final UploadItem item) {
        final long total = item.getFile().length();
        // A one-element array lets the anonymous listener add to a running total.
        final long[] sent = {0};
        try {
            PutObjectRequest request = new PutObjectRequest(bucket, item.getKey(), item.getFile()).withCannedAcl(acl);
            request.setGeneralProgressListener(new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent event) {
                    // Event byte counts are summed, so events of 100 and 250 bytes report 100 and
                    // then 350 of total.
                    sent[0] += event.getBytesTransferred();
                    final long done = sent[0];
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!cancelled && progressCallback != null) {
                                progressCallback.onProgress(item, done, total);
                            }
                        }
                    });
                }
            });
            client.putObject(request);
            item.setUrl(client.getUrl(bucket, item.getKey()).toString());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Stops the upload; no callback runs after this. */
    public void cancel(Context context) {
        cancelled = true;
        if (worker != null) {
            worker.interrupt();
        }
    }
}
