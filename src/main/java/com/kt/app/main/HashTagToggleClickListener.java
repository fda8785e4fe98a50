package com.kt.app.main;

import android.view.View;

//OnClickListener that processes clicking on the hash tag toggle button.
class HashTagToggleClickListener implements View.OnClickListener {
    
    final HashTagActivity activity;
    
    HashTagToggleClickListener(HashTagActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        // panelShown picks the direction, so each click reverses the panel's current state.
        if (activity.panelShown) {
            activity.hideTagPanel();
        }
        else {
            activity.showTagPanel();
        }
    }
}
