/*
 * Listener that hides its view once the animation ends and ignores start and repeat events.
 */
package com.kt.o100c.util.animation;

import android.view.View;
import android.view.animation.Animation;

final class HideOnEndListener implements Animation.AnimationListener {

	private final View view;

	HideOnEndListener(View pV) {
		view = pV;
	}

	@Override public void onAnimationStart(Animation animation) {

	}

	@Override public void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE, so the view also gives up its layout space.
		view.setVisibility(View.GONE);
	}

	@Override public void onAnimationRepeat(Animation animation) {

	}
}
