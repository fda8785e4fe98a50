package com.kt.o100c.detail.store;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import com.kt.o100c.web.common.WebViewCustom;

/**
 * Slides the GNB up by scrollOffset and keeps the web view just below it. scrollOffset is the
 * hidden height, from 0 up to the bar height.
 */
@SuppressWarnings("WeakerAccess")
class StoreSlideBehavior extends CoordinatorLayout.Behavior<View> {

    private final Interpolator interpolator = new android.support.v4.view.animation.FastOutSlowInInterpolator();

    boolean animatingTop;
    boolean animatingBottom;

    final StoreDetailFragment owner;
    private int scrollOffset;

    public StoreSlideBehavior(StoreDetailFragment owner, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }

    private void animateTopBarTo(View topBar, int target, long duration) {
        // Set until SlideShowAnimatorListener sees end or cancel; nested scroll input is ignored
        // while it is true.
        animatingTop = true;
        ViewPropertyAnimator animator = topBar.animate()
                .translationY(target)
                .setInterpolator(interpolator)
                .setDuration(duration);
        animator.setListener(new SlideShowAnimatorListener(this));
        animator.start();
    }

    private void collapseBars(View topBar, View bottomBar) {
        int height = topBar.getHeight();
        // Duration scales with the hidden fraction: height 100 and translationY -40 give 120 ms.
        // At translationY 0 it is 0, so nothing animates.
        long duration = (long) (-topBar.getTranslationY() / height * 300.0F);
        scrollOffset = height;
        if (duration > 0) {
            animateTopBarTo(topBar, -scrollOffset, duration);
            // Target 0: with the bar fully hidden, the web view sits at the top.
            animateBottomBarTo(bottomBar, height - scrollOffset, duration);
        }
    }

    private void animateBottomBarTo(View bottomBar, int target, long duration) {
        animatingBottom = true;
        ViewPropertyAnimator animator = bottomBar.animate()
                .translationY(target)
                .setInterpolator(interpolator)
                .setDuration(duration);
        animator.setListener(new SlideHideAnimatorListener(this));
        animator.start();
    }

    private void expandBars(View topBar, View bottomBar) {
        int height = topBar.getHeight();
        long duration = (long) (-topBar.getTranslationY() / height * 300.0F);
        scrollOffset = 0;
        if (duration > 0) {
            animateTopBarTo(topBar, 0, duration);
            // Target height: the web view sits right below the fully shown bar.
            animateBottomBarTo(bottomBar, height, duration);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout parent, View child, View dependency) {
        super.onStopNestedScroll(parent, child, dependency);
        int height = child.getHeight();
        // Snaps to the nearer end. With height 100, translationY -60 collapses and -50 expands;
        // -height / 2 uses integer division.
        if (child.getTranslationY() < -height / 2) {
            collapseBars(child, dependency);
        } else {
            expandBars(child, dependency);
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View dependency, int dx, int dy, int[] consumed) {
        // Skipped while either animation runs, so direct offsets don't fight the animators.
        // Example: height 100, offset 90, dy 30 clamps to 100, giving the bar -100 and the web
        // view 0.
        if (!animatingTop && !animatingBottom) {
            scrollOffset += dy;
            int height = child.getHeight();
            scrollOffset = Math.max(scrollOffset, 0);
            scrollOffset = Math.min(scrollOffset, height);
            child.setTranslationY(-scrollOffset);
            dependency.setTranslationY(height - scrollOffset);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are accepted.
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only a WebViewCustom counts as a dependency.
        return dependency instanceof WebViewCustom;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Keeps the web view's top at the bar's bottom edge: height 100 and translationY -30 put
        // it at 70.
        dependency.setTranslationY(child.getHeight() + child.getTranslationY());
        return false;
    }

}
