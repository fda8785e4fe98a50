/*
 * Any click calls finishWithResult with 0, the same value as Activity.RESULT_CANCELED.
 */
package com.kt.app.detail.talk;

import android.view.View;

class ImageSelectClickListener implements View.OnClickListener {
    final TalkWriteActivity activity;

    ImageSelectClickListener(TalkWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithResult(0);
    }
}
