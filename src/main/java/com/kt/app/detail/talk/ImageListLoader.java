package com.kt.app.detail.talk;

import android.content.Context;
import android.support.v4.b.a_2;

import java.util.List;

/**
 * Loader whose background work is the activity's image query.
 */
class ImageListLoader extends a_2<List<ImageItem>> {

    final ImagePickerLoaderCallbacks parent;

    ImageListLoader(ImagePickerLoaderCallbacks parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public List<ImageItem> d() {
        // Runs off the main thread, and its result reaches the callbacks' load-finished method.
        return loadImages();
    }

    @Override
    protected void j() {
        l();
    }

    @Override
    protected void n() {
        k();
    }

    public List<ImageItem> loadImages() {
        return this.parent.activity.queryImages();
    }

}
