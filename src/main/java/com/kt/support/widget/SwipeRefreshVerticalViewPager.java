/*
 * Vertical pager with a pull-down refresh circle on top. handleTouch turns vertical drags into a
 * pull distance: past a small threshold the circle slides down, its arc grows and onRefresh is
 * called. On release, a pull of at least totalDragDistance starts the spinning refresh state,
 * while a shorter one starts the return animation. While refreshing, handleTouch ignores events
 * until notifyRefreshDone stops the spinner and hides the circle, and adapter, page and
 * transformer calls pass straight through to the inner pager.
 */
package com.kt.support.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import com.kt.support.widget.MaterialProgressDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

public class SwipeRefreshVerticalViewPager extends RelativeLayout {
    final String logTag = this.getClass().getSimpleName();
    boolean debug = false;

    /**
     * Share of finger travel applied to the pull, so 200 px of movement becomes an 80 px pull.
     */
    final private float dragRate = 0.4f;
    final private float bounceFactor = 2f;

    final private int scaleDownDuration = 300;
    final private int returnDuration = 200;
    final private int resetDuration = 200;

    final private int circleDiameterDp = 64;
    final private int circleSizeDp = 40;
    final private int circleColor = 0xfffafafa;
    final private float maxProgressScale = .8f;

    private final int maxAlpha = 255;
    /**
     * Alpha while the pull is short of the threshold, raised to maxAlpha beyond it.
     */
    private final int startAlpha = 76;

    VerticalViewPager pager;

    private int circleWidth;
    int circleHeight;

    /**
     * Pull in pixels needed to trigger a refresh, set in init.
     */
    private float totalDragDistance = -1;

    private boolean refreshing = false;

    /**
     * Per-gesture state, cleared on ACTION_UP and ACTION_CANCEL.
     */
    private boolean isDragging = false;
    private boolean hasMoved = false;
    private boolean startNotified = false;
    private float startY;

    float progressInitOffset;
    private float validOffset;
    /**
     * Set to the release offset whenever a return or refresh animation starts.
     */
    float currentOffset;

    private Animation fadeToFullAnimation;
    private Animation fadeToStartAnimation;
    com.kt.support.widget.CircleImageView progressCircle;
    private DecelerateInterpolator decelerateInterpolator;
    com.kt.support.widget.MaterialProgressDrawable progressDrawable;

    private RefreshListener refreshListener;

    public SwipeRefreshVerticalViewPager(Context context) {
        this(context, null);
    }

    public SwipeRefreshVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Field initializers run after super() but before init() in the constructor, so these exist
     * before any touch arrives.
     */
    private final Animation.AnimationListener correctPositionListener = new PagerAnimationListener(this);
    private final Animation correctPositionAnimation = new PullBackAnimation(this);
    private final Animation startPositionAnimation = new PullTranslationAnimation(this);

    private void init() {
        pager = new VerticalViewPager(getContext());
        final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(pager, lp);

        decelerateInterpolator = new DecelerateInterpolator(2);

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        final float density = metrics.density;

        // Density-scaled sizes: at density 3 the circle is 120 px and hidden 120 px above, it
        // shows after a 40 px pull, and a refresh needs 384 px.
        circleWidth = (int) (metrics.density * circleSizeDp);
        circleHeight = (int) (metrics.density * circleSizeDp);
        progressInitOffset = circleHeight;
        validOffset = progressInitOffset / 3;
        totalDragDistance = 128 * density;

        if (debug) {
            Log.d(logTag, "init.");
            Log.d(logTag, String.format("   - mCircleWidth : %d", circleWidth));
            Log.d(logTag, String.format("   - mCircleHeight : %d", circleHeight));
            Log.d(logTag, String.format("   - mProgressInitOffset : %f", progressInitOffset));
            Log.d(logTag, String.format("   - mProgressValidOffset : %f", validOffset));
            Log.d(logTag, String.format("   - mTotalDragDistance : %f", totalDragDistance));
        }

        createViews();

        pager.setOnTouchListener(new PagerTouchListener(this));
    }

    private void createViews() {
        progressCircle = new com.kt.support.widget.CircleImageView(getContext(), circleColor, circleSizeDp / 2f);
        progressDrawable = new MaterialProgressDrawable(getContext(), this);
        progressDrawable.setBackgroundColor(circleColor);
        progressDrawable.setAlpha(startAlpha);
        progressCircle.setImageDrawable(progressDrawable);

        progressCircle.setVisibility(View.GONE);
        final LayoutParams lp = new LayoutParams(circleWidth, circleHeight);
        lp.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
        addView(progressCircle, lp);
    }

    boolean handleTouch(MotionEvent ev) {
        // No pull is tracked while a refresh runs.
        if(refreshing) return false;

        int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    float y = ev.getY();
                    float offset = (y - startY) * dragRate;
                    // Upward drags give a negative offset and are ignored.
                    if (offset > 0) {
                        if(moveSpinner(offset)) {
                            hasMoved = true;
                        }
                    }
                } else {
                    // The first move of a gesture only records the start point, since no
                    // ACTION_DOWN case is handled.
                    startY = ev.getY();
                    isDragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    float y = ev.getY();
                    float offset = (y - startY) * dragRate;
                    finishPull(offset);
                    // Reset so the next gesture starts from a fresh first move and can notify
                    // onRefresh again.
                    startY = -1;
                    isDragging = false;
                    startNotified = false;
                    hasMoved = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    if (progressCircle.getVisibility() == View.VISIBLE) {
                        animateOffsetTo((ev.getY() - startY) * dragRate, correctPositionListener);
                    }
                    startY = -1;
                    isDragging = false;
                    startNotified = false;
                    hasMoved = false;
                }
                // Cancel always returns false, unlike the other actions, which return hasMoved.
                return false;
        }

        // True once the spinner has been shown in this gesture.
        return hasMoved;
    }

    private void finishPull(float pullDistance) {
        // Compared against the raw pull, without subtracting validOffset as moveSpinner does.
        if (pullDistance < totalDragDistance) {
            if (debug) Log.d(logTag, "animateOffsetToCorrectPosition call");

            if(progressCircle.getVisibility() == View.VISIBLE) {
                animateOffsetTo(pullDistance, correctPositionListener);
            }
        } else {
            refreshing = true;

            if (debug) Log.d(logTag, "animateOffsetToStartPosition call");
            // correctPositionListener is attached only when no refresh listener is set.
            animateToRefresh(pullDistance, refreshListener == null ? correctPositionListener : null);

            if(refreshListener != null) {
                // Reaching the threshold calls onRefreshCancel, while onRefresh was already sent
                // by moveSpinner earlier in the gesture.
                refreshListener.onRefreshCancel();
            }
        }
    }

    private boolean moveSpinner(float overScrollTop) {
        progressDrawable.showArrow(true);

        float originalDragPercent = 1f;
        progressDrawable.setArrowScale(originalDragPercent);

        float offset = overScrollTop - validOffset;

        // Pulls under validOffset show nothing and report no movement.
        if (offset < 0) {
            return false;
        }

        // onRefresh fires once per gesture, the first time the pull passes validOffset.
        if (!startNotified) {
            startNotified = true;
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }

        float dragPercent = offset / totalDragDistance;

        // Below the threshold the alpha fades back to startAlpha and beyond it up to maxAlpha, and
        // a fade already running is not restarted.
        if (offset < totalDragDistance) {
            if (progressDrawable.getAlpha() > startAlpha && !isAnimating(fadeToStartAnimation)) {
                fadeToStartAlpha();
            }
        } else if (progressDrawable.getAlpha() < maxAlpha && !isAnimating(fadeToFullAnimation)) {
            fadeToFullAlpha();
        }

        // For example, dragPercent 0.5 gives trim end 0.4 (capped at 0.8) and rotation (-0.25 +
        // 0.2) * 0.5 = -0.025.
        float strokeStart = (-0.25f + 0.4f * dragPercent) * .5f;
        progressDrawable.setStartEndTrim(0f, Math.min(maxProgressScale, dragPercent * .8f));
        progressDrawable.setProgressRotation(strokeStart);

        progressCircle.setVisibility(View.VISIBLE);
        // The circle follows the pull from one height above the top, so pull 80 with height 120
        // puts it at -40.
        progressCircle.setTranslationY(overScrollTop - progressInitOffset);
        // Keeps the circle drawn above the pager, which was added first.
        progressCircle.bringToFront();

        return true;
    }


    private boolean isAnimating(Animation animation) {
        // Null-safe, so an animation never created counts as not running.
        return animation != null && animation.hasStarted() && !animation.hasEnded();
    }

    private void fadeToStartAlpha() {
        fadeToStartAnimation = animateAlpha(progressDrawable.getAlpha(), startAlpha);
    }

    private void fadeToFullAlpha() {
        fadeToFullAnimation = animateAlpha(progressDrawable.getAlpha(), maxAlpha);
    }

    private Animation animateAlpha(final int startingAlpha, final int endingAlpha) {
        Animation alpha = new PagerAlphaAnimation(this, startingAlpha, endingAlpha);
        alpha.setDuration(scaleDownDuration);

        // Clearing first cancels any position or alpha animation running on the circle.
        progressCircle.setAnimationListener(null);
        progressCircle.clearAnimation();
        progressCircle.startAnimation(alpha);

        // Returned so the fade helpers can later ask isAnimating whether it is still running.
        return alpha;
    }

    private void animateToRefresh(float bottomsToOverscrollTop, Animation.AnimationListener listener) {
        currentOffset = bottomsToOverscrollTop;

        // The same animation object is reused, so it is reset before each start.
        startPositionAnimation.reset();
        startPositionAnimation.setDuration(returnDuration);
        startPositionAnimation.setInterpolator(decelerateInterpolator);

        progressCircle.clearAnimation();
        // With a null listener, whatever listener the circle already had stays attached.
        if(listener != null) {
            progressCircle.setAnimationListener(listener);
        }
        progressCircle.startAnimation(startPositionAnimation);

        // Full alpha and spinning last until notifyRefreshDone.
        progressDrawable.setAlpha(maxAlpha);

        if(debug) Log.d(logTag, "mProgress start");
        progressDrawable.start();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private void animateOffsetTo(float bottomsToOverscrollTop, Animation.AnimationListener listener) {
        currentOffset = bottomsToOverscrollTop;

        // Same reset-then-restart pattern as animateToRefresh, with its own duration.
        correctPositionAnimation.reset();
        correctPositionAnimation.setDuration(resetDuration);
        correctPositionAnimation.setInterpolator(decelerateInterpolator);

        if(listener != null) {
            progressCircle.setAnimationListener(listener);
        }
        progressCircle.clearAnimation();
        progressCircle.startAnimation(correctPositionAnimation);
    }

    public void notifyRefreshDone() {
        if(debug) Log.d(logTag, "notifyRefreshDone");

        // The spinner stops only if a refresh was running, but the circle is hidden either way.
        if (refreshing) {
            refreshing = false;

            if(debug) Log.d(logTag, "mProgress stop");
            progressDrawable.stop();
        }

        progressCircle.setVisibility(View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(debug) Log.d(logTag, "onDetachedFromWindow. mProgress stop");
        // Stops the spinner so it does not keep animating once the view leaves the window.
        progressDrawable.stop();
    }

    public void setAdapter(RecyclingPagerAdapter adapter) {
        if (adapter == null) {
            // Null is rejected here, before it reaches the inner pager.
            throw new IllegalArgumentException("adapter may not be null");
        }

        pager.setAdapter(adapter);
    }

    public void setCurrentItem(int index) {
        pager.setCurrentItem(index);
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnPageChangedListener(ViewPager.OnPageChangeListener listener) {
        // Replaces any page change listener set earlier on the inner pager.
        pager.setOnPageChangeListener(listener);
    }

    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(reverseDrawingOrder, transformer);
    }
}
