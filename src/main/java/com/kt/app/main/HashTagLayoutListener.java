/*
 * Fills the hash-tag panel with the activity's tags and hides it once the panel has been laid out.
 */
package com.kt.app.main;

import android.view.View;
import android.view.ViewTreeObserver;

class HashTagLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    final HashTagActivity activity;
    
    HashTagLayoutListener(HashTagActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so this runs only on the first global layout pass and
        // not on every later one.
        activity.tagPanel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.tagPanel.setHashTags(activity.tags);
        activity.tagPanel.setVisibility(View.GONE);
    }
}
