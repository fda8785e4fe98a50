package com.kt.app.main;

import android.view.View;

//OnClickListener that processes clicking on the back button.
class BackClickListener implements View.OnClickListener {
    
    final HashTagActivity activity;
    
    BackClickListener(HashTagActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        // Same path as the hardware back key.
        activity.onBackPressed();
    }
}
