package com.kt.app.detail.talk;

import android.view.View;

class BackClickListener4 implements View.OnClickListener {
    final TalkStackActivity activity;

    BackClickListener4(TalkStackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Takes the same path as the system back key, so any onBackPressed override applies.
        activity.onBackPressed();
    }
}
