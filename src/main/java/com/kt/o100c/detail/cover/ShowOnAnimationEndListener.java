package com.kt.o100c.detail.cover;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the opacity menu as soon as its animation starts, so it is visible while animating in.
 */
class ShowOnAnimationEndListener implements Animation.AnimationListener {
    final CoverDetailFragment owner;

    ShowOnAnimationEndListener(CoverDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.opacityMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
