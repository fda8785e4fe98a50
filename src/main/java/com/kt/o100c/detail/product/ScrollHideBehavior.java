/*
 * A CoordinatorLayout behavior that slides a view up out of sight as content scrolls, and back
 * down, for vertical nested scrolls only. While scrolling, offset follows the scrolled distance
 * clamped to the view height, and translationY is its negative. When scrolling stops, the view
 * snaps fully hidden or fully shown. The snap duration is proportional to the distance left, and
 * scroll input is ignored until the animation ends.
 */
package com.kt.o100c.detail.product;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

class ScrollHideBehavior extends CoordinatorLayout.Behavior<View> {

	private int offset;
	private final Interpolator interpolator = new android.support.v4.view.animation.FastOutSlowInInterpolator();
	boolean animating;

	final ProductFragment fragment;

	public ScrollHideBehavior(ProductFragment fragment, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.fragment = fragment;
	}

	private void animateTranslation(final View child, final int target,
			final long duration) {
		animating = true;
		ViewPropertyAnimator vpa = child.animate().translationY(target)
				.setInterpolator(interpolator).setDuration(duration);
		vpa.setListener(new ScrollHideAnimatorListener(this));
		vpa.start();
	}

	private void hide(View child, View target) {
		int childHeight = child.getHeight();
		// Time scales with the fraction still to hide: height 200, translationY -150 gives
		// 0.25 * 300 = 75 ms.
		long duration = (long)((childHeight + child.getTranslationY()) / childHeight * 300.0E0F);

		// Holding the full height means the next scroll starts from the hidden position.
		offset = childHeight;

		if (duration > 0) {
			animateTranslation(child, (-offset), duration);
		}
	}


	private void show(final View child, View target) {
		int childHeight = child.getHeight();
		// For example, height 200 and translationY -50 give 50 / 200 * 300 = 75 ms. A view already
		// at 0 gets 0 ms, and no animation runs.
		long duration = (long)(-child.getTranslationY() / childHeight * 300.0E0F);

		offset = 0;

		if (duration > 0) {
			animateTranslation(child, offset, duration);
		}
	}

	@Override
	public void onStopNestedScroll(CoordinatorLayout parent, View child, View target) {
		super.onStopNestedScroll(parent, child, target);
		int height = child.getHeight();

		// More than half hidden snaps closed. With height 200, a translation of -101 hides the
		// view and -100 shows it.
		if (child.getTranslationY() < (-height / 2)) {
			hide(child, target);
		} else {
			show(child, target);
		}
	}
	
	@Override
	public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child,
			View target, int dxConsumed, int dyConsumed, int[] consumed) {
		
		if (!animating) {
			// With height 120, offset 100 and 40 more scrolled, the sum 140 clamps to 120. A large
			// negative value clamps to 0.
			offset += dyConsumed;
			int height = child.getHeight();
			offset = Math.max(offset, 0);
			offset = Math.min(offset, height);

			child.setTranslationY(-offset);
		}
	}

	@Override
	public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child,
			View directTargetChild, View target, int nestedScrollAxes) {
		return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
	}
}
