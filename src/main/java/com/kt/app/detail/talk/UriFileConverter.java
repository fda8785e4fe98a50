/*
 * Maps a picked image Uri to a File path inside the activity's upload directory, named by
 * FileUtils.resolveFileName with "jpg" passed in. Only the path is built here; no file is created.
 */
package com.kt.app.detail.talk;

import android.net.Uri;

import com.kt.o100c.util.FileMapper;
import com.kt.o100c.util.FileUtils;

import java.io.File;

class UriFileConverter implements FileMapper<Uri> {
    final TalkWriteActivity activity;

    UriFileConverter(TalkWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public File toFile(Uri input) {
        String filename = FileUtils.resolveFileName(activity, input, "jpg");
        File file = new File(activity.uploadDir, filename);
        return file;
    }
}
