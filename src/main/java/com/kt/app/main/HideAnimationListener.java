/*
 * Completes the panel's slide-out animation. It keeps the panel visible while it moves, then hides
 * it and restores the drop-down arrow once the animation ends.
 */
package com.kt.app.main;

import android.view.View;
import android.view.animation.Animation;

import com.kt.o100c.R;

//AnimationListener for the translation animation that hides the panel.
class HideAnimationListener implements Animation.AnimationListener {
    
    final HashTagActivity activity;
    
    HideAnimationListener(HashTagActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAnimationStart(Animation animation) {
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    
    @Override
    public void onAnimationEnd(Animation animation) {
        // The panel is hidden only here, at the end, so the translation stays visible throughout.
        activity.tagPanel.setVisibility(View.GONE);
        activity.actionIcon.setImageResource(R.drawable.hash_dropdown_arrow_n);
        // A null currentAnimation tells the activity that no show or hide animation is running.
        activity.currentAnimation = null;
    }
}
