/*
 * Back button handler that leaves the picker through onBackPressed, without setting a result here.
 */
package com.kt.app.detail.talk;

import android.view.View;

class ImagePickerBackListener implements View.OnClickListener {

    final TalkImagePickerActivity activity;

    ImagePickerBackListener(TalkImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
