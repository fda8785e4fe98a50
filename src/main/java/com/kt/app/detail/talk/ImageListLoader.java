/*
 * Background loader for the image picker's list; the query itself runs in
 * TalkImagePickerActivity.queryImages, reached through the callbacks object.
 */
package com.kt.app.detail.talk;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.util.List;

class ImageListLoader extends AsyncTaskLoader<List<ImageItem>> {

    final ImagePickerLoaderCallbacks parent;

    ImageListLoader(ImagePickerLoaderCallbacks parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public List<ImageItem> loadInBackground() {
        return loadImages();
    }

    @Override
    protected void onStartLoading() {
        // No result is cached, so every start forces a fresh query.
        forceLoad();
    }

    @Override
    protected void onStopLoading() {
        // Stopping cancels a load in progress.
        cancelLoad();
    }

    public List<ImageItem> loadImages() {
        return this.parent.activity.queryImages();
    }

}
