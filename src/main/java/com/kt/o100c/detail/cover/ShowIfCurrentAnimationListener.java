/*
 * Changes only the owning CoverDetailFragment's bottomSheetHeader, and only on start. The end and
 * repeat callbacks leave the view as it is, so any hiding happens elsewhere.
 */
package com.kt.o100c.detail.cover;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the bottom sheet header as soon as its animation starts.
 */
class ShowIfCurrentAnimationListener implements Animation.AnimationListener {
    final CoverDetailFragment owner;

    ShowIfCurrentAnimationListener(CoverDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.bottomSheetHeader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
