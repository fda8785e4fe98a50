package com.kt.o100c.detail.cover;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the opacity menu only when the animation finishes, so it stays visible while animating
 * out.
 */
class HideOnAnimationEndListener implements Animation.AnimationListener {

    final CoverDetailFragment owner;

    HideOnAnimationEndListener(CoverDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.opacityMenu.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
