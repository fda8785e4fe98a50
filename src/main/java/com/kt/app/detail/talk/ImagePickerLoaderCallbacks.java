/*
 * Connects the LoaderManager to the picker. It creates an ImageListLoader, puts finished results
 * into the activity's adapter, and empties the adapter when the loader is reset.
 */
package com.kt.app.detail.talk;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import java.util.List;

class ImagePickerLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<ImageItem>> {

    final TalkImagePickerActivity activity;

    ImagePickerLoaderCallbacks(TalkImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Loader<List<ImageItem>> onCreateLoader(int id, Bundle args) {
        // The id and args are ignored, so every loader is built the same way.
        return new ImageListLoader(this, activity);
    }

    @Override
    public void onLoadFinished(Loader<List<ImageItem>> loader, List<ImageItem> data) {
        this.activity.adapter.setItems(data);
        // The activity's selectedUris are applied after the new items are set.
        this.activity.adapter.setSelectedImages(this.activity.selectedUris);
    }

    @Override
    public void onLoaderReset(Loader<List<ImageItem>> loader) {
        this.activity.adapter.clearItems();
    }

}
