/*
 * Sends a tap on the back button to the activity's onBackPressed, so it behaves like the system
 * back key.
 */
package com.kt.app.detail.talk;

import android.view.View;

class StackBackClickListener implements View.OnClickListener {
    final TalkStackActivity activity;

    StackBackClickListener(TalkStackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
