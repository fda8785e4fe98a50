/*
 * Starts the image picker from the write screen with request code 1, and passes a copy of the
 * images already chosen, if there are any.
 */
package com.kt.app.detail.talk;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class ImagePickClickListener implements View.OnClickListener {

    final TalkWriteActivity activity;

    ImagePickClickListener(TalkWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TalkImagePickerActivity.class);
        // A null or empty list adds no extra, so the picker then receives no image_uri_list at
        // all.
        if (activity.imageUris != null && !activity.imageUris.isEmpty()) {
            intent.putParcelableArrayListExtra("image_uri_list", new ArrayList<>(activity.imageUris));
        }
        activity.startActivityForResult(intent, 1);
    }
}
