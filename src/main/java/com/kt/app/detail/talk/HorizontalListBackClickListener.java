/*
 * Click listener that sends a tap on its view through the horizontal list activity's back
 * handling.
 */
package com.kt.app.detail.talk;

import android.view.View;

class HorizontalListBackClickListener implements View.OnClickListener {

    final TalkHorizontalListActivity activity;

    HorizontalListBackClickListener(TalkHorizontalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Behaves exactly like the system back key.
        activity.onBackPressed();
    }

}
