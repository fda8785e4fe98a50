/*
 * Any click on the submit view delegates to the activity's onSendClicked.
 */
package com.kt.app.detail.talk;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final TalkWriteActivity activity;

    SubmitClickListener(TalkWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSendClicked();
    }
}
