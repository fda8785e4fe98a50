package com.kt.app.detail.talk;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {

    final TalkHorizontalListActivity activity;

    BackClickListener2(TalkHorizontalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Behaves exactly like the system back key.
        activity.onBackPressed();
    }

}
