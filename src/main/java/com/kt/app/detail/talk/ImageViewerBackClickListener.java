/*
 * Makes a click on a view in the image viewer act like the back action by calling the activity's
 * onBackPressed.
 */
package com.kt.app.detail.talk;

import android.view.View;

class ImageViewerBackClickListener implements View.OnClickListener {

    final TalkImageViewerActivity activity;

    ImageViewerBackClickListener(TalkImageViewerActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
