/*
 * Ends image picking by returning the adapter's selected images under the extra image_uri_list
 * with RESULT_OK.
 */
package com.kt.app.detail.talk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ImagePickDoneClickListener implements View.OnClickListener {

    final TalkImagePickerActivity activity;

    ImagePickDoneClickListener(TalkImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("image_uri_list", activity.adapter.getSelectedImages());
        // The result is set before onBackPressed so it is in place when the activity closes.
        activity.setResult(Activity.RESULT_OK, data);
        activity.onBackPressed();
    }

}
