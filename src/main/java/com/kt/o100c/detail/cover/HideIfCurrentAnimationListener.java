package com.kt.o100c.detail.cover;

import android.view.View;
import android.view.animation.Animation;

class HideIfCurrentAnimationListener implements Animation.AnimationListener {

    final CoverDetailFragment owner;

    HideIfCurrentAnimationListener(CoverDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Animation animation1 = owner.bottomSheetHeader.getAnimation();
        // Hides only if the finished animation is still the one attached; if a newer animation
        // replaced it, the header stays visible.
        if (animation.equals(animation1)) {
            owner.bottomSheetHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
