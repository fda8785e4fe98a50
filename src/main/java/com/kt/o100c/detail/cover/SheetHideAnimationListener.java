/*
 * Sets the bottom sheet to GONE only when its hide animation ends, so the sheet stays visible
 * while the animation plays. Start and repeat events are ignored.
 */
package com.kt.o100c.detail.cover;

import android.view.View;
import android.view.animation.Animation;

class SheetHideAnimationListener implements Animation.AnimationListener {

    final BottomSheetView sheet;

    SheetHideAnimationListener(BottomSheetView sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // do nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        sheet.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // do nothing
    }
}
