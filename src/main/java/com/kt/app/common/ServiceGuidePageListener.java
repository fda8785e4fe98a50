/*
 * Drives the fade animations of the guide's skip and start views as the pager moves. A drag fades
 * both out once, settling fades one back in depending on the page, and each selected page updates
 * the indicator, the page tracking and the activity's currentPage. Between callbacks it keeps the
 * last scroll state and whether the fade-out has already run.
 */
package com.kt.app.common;

import android.support.v4.view.ViewPager;
import android.view.View;

class ServiceGuidePageListener implements ViewPager.OnPageChangeListener {

	final ServiceGuideActivity activity;
	
	/**
	 * The last state from onPageScrollStateChanged (0 idle, 1 dragging, 2 settling), which
	 * onPageScrolled reads.
	 */
	private int scrollState;

	/**
	 * Set once the fade-outs start during a drag and cleared on idle, so each drag fades the views
	 * out at most once.
	 */
	private boolean animationStarted;
	
	ServiceGuidePageListener(ServiceGuideActivity _ctx) {

		activity = _ctx;
		
		// idle
		scrollState = 0;

		animationStarted = false;
	}

	@Override
	public void onPageScrollStateChanged(int scrollState) {
		
		// store scrollstate in instance variable to use in onPageScrolled
		this.scrollState = scrollState;

		switch (this.scrollState) {

		// idle
		case 0:

			// make sure animation is false when viewpager is in an idle state
			animationStarted = false;

			break;

		// settling
		case 2:

			// Example with 5 slides: items 1 to 3 fade skip in, item 4 fades start in, and item 0
			// fades in neither.
			int position = activity.viewPager.getCurrentItem();

			if (position != 0 && position != (activity.slides.length - 1)) {

				activity.skipView.clearAnimation();

				activity.skipView.startAnimation(activity.skipFadeIn);
			}

			if (position == (activity.slides.length - 1)) {

				activity.startView.clearAnimation();

				activity.startView.startAnimation(activity.startFadeIn);
			}

			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
		// fade out the skip and start views once dragging begins
		if( positionOffset > 0 ) {
			// 1 = dragging
			if ( scrollState == 1 && !animationStarted ) {
				// Only views that are visible are faded out.
				if ( activity.skipView.getVisibility() == View.VISIBLE ) {
					activity.skipView.clearAnimation();
					activity.skipView.startAnimation(activity.skipFadeOut);
				}
				if ( activity.startView.getVisibility() == View.VISIBLE ) {
					activity.startView.clearAnimation();
					activity.startView.startAnimation(activity.startFadeOut);
				}
				animationStarted = true;
			}
		}
	}
	
	@Override
	public void onPageSelected(int position) {
		activity.updateIndicator(position);
		activity.trackPage(position);
		activity.currentPage = position;
	}
}
