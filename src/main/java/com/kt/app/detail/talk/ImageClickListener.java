/*
 * Click listener that opens TalkImageViewerActivity with the list of image URLs and the index of
 * the image to show first.
 */
package com.kt.app.detail.talk;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class ImageClickListener implements View.OnClickListener {
    final TalkDetailActivity activity;
    final int initialIndex;
    final List imageUrls;

    ImageClickListener(final TalkDetailActivity detailActivity, final List urls, final int index) {
        activity = detailActivity;
        imageUrls = urls;
        initialIndex = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TalkImageViewerActivity.class);
        // putStringArrayListExtra requires an ArrayList, so the URL list is copied into a new one.
        intent.putStringArrayListExtra("image_urls", new ArrayList<>(imageUrls));
        // The viewer must read the same key, spelled exactly as here.
        intent.putExtra("image_inital_index", initialIndex);
        activity.startActivity(intent);
    }
}
