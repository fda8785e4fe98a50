/*
 * Maps each picked image URI to its destination file in the given directory, taking the file name
 * from FileUtils.resolveFileName called with the owner's context, the URI and "jpg".
 */
package com.kt.o100c.web.common;

import android.net.Uri;

import com.kt.o100c.util.FileMapper;
import com.kt.o100c.util.FileUtils;

import java.io.File;

class FileNameResolver implements FileMapper<Uri> {
    final FileUploader owner;
    final File directory;

    FileNameResolver(FileUploader owner, File directory) {
        this.owner = owner;
        this.directory = directory;
    }

    @Override
    public File toFile(Uri uri) {
        return new File(directory, FileUtils.resolveFileName(owner.context, uri, "jpg"));
    }
}
