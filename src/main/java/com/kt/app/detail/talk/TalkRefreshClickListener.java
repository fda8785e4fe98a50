/*
 * Runs the activity's sendComment on every tap of this control.
 */
package com.kt.app.detail.talk;

import android.view.View;

class TalkRefreshClickListener implements View.OnClickListener {
    final TalkDetailActivity activity;

    TalkRefreshClickListener(TalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendComment();
    }
}
