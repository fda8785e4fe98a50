/*
 * Collapses the hash-tag panel on any nested scroll while the panel is shown. The translation
 * amount it receives is not used.
 */
package com.kt.app.main;

import com.kt.o100c.common.behavior.NestedScrollCallback;

class HashTagBehaviorListener implements NestedScrollCallback {
    
    final HashTagActivity activity;
    
    HashTagBehaviorListener(HashTagActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onScroll(final int translationY) {
        if (activity.panelShown) {
            activity.hideTagPanel();
        }
    }
}
