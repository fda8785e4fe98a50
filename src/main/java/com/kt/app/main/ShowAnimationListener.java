/*
 * Completes the panel's slide-in animation. It shows the panel as soon as the animation starts,
 * then switches to the drop-up arrow and clears the running-animation marker at the end.
 */
package com.kt.app.main;

import android.view.View;
import android.view.animation.Animation;

import com.kt.o100c.R;

//AnimationListener for the translation animation that shows the panel.
class ShowAnimationListener implements Animation.AnimationListener {
    
    final HashTagActivity activity;
    
    ShowAnimationListener(HashTagActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAnimationStart(final Animation anim) {
        // The panel is made visible at the start so that it can be seen sliding in.
        activity.tagPanel.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onAnimationRepeat(final Animation anim) {
    }
    
    @Override
    public void onAnimationEnd(final Animation anim) {
        activity.actionIcon.setImageResource(R.drawable.hash_dropup_arrow_n);
        // A null currentAnimation marks that no panel animation is running any more.
        activity.currentAnimation = null;
    }
}
