/*
 * Makes a view visible when its animation starts, so it shows from the first frame; end and repeat
 * do nothing.
 */
package com.kt.o100c.util.animation;

import android.view.View;
import android.view.animation.Animation;

final class FadeInListener implements Animation.AnimationListener {

	private final View view;

	FadeInListener(View pV) {
		view = pV;
	}

	@Override public void onAnimationStart(Animation animation) {
		view.setVisibility(View.VISIBLE);
	}

	@Override public void onAnimationEnd(Animation animation) {

	}

	@Override public void onAnimationRepeat(Animation animation) {

	}
}
