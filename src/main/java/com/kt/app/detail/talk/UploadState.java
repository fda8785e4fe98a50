/*
 * Progress of a talk post; the copy callbacks set None and FileCopied.
 */
package com.kt.app.detail.talk;

enum UploadState {
    None,
    FileCopying,
    FileCopied,
    FileUploading,
    FileUploaded,
    WriteRequesting,
    WriteRequested
}
