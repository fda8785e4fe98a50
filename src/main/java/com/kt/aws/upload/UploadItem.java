package com.kt.aws.upload;

import java.io.File;

/**
 * One file of an upload: its object key and, once uploaded, its URL.
 */
public class UploadItem {

    private final File file;
    private final String key;
    private String url;

    UploadItem(File file, String key) {
        this.file = file;
        this.key = key;
    }

    public File getFile() {
        return file;
    }

    public String getKey() {
        return key;
    }

    /** The uploaded object's URL; null until the file is uploaded. */
    public String getUrl() {
        return url;
    }

    void setUrl(String url) {
        this.url = url;
    }
}
