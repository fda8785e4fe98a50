/*
 * Switches between the compact ScrollTagView and the expanded SignageTagView by running a pair of
 * animations: the scroll strip fades while the signage slides in or out. A switch is refused while
 * any of the four animations runs or a signage exit is still being reset, so requests made during
 * a transition are dropped, not queued. hidingSignage is set when an exit starts and cleared only
 * by SignageExitResetTask, while SignageFlagListener keeps signageAnimating.
 */
package com.kt.o100c.main.tag;

import android.view.View;
import android.view.animation.Animation;

import com.kt.o100c.util.animation.AnimationHelper;
import com.kt.o100c.util.animation.FadeAnimations;

public class TagViewAnimator {

    private final  String TAG                   = getClass().getSimpleName();

    private Animation   scrollShowAnim, scrollHideAnim,
                        signageShowAnim, signageHideAnim;

    /**
     * Used only for the signage animations, which read it once during construction. The scroll
     * fades use their own 300 ms.
     */
    protected long animDuration = 300;

    protected final ScrollTagView   scrollView;
    protected final SignageTagView  signageView;

    boolean signageAnimating, hidingSignage;

    public TagViewAnimator(ScrollTagView scrollView, SignageTagView signageView) {
        this.scrollView     = scrollView;
        this.signageView    = signageView;
        this.signageAnimating
                            = false;
        this.hidingSignage  = false;
        initAnimations();
    }

    private void initAnimations() {
        scrollShowAnim      = FadeAnimations.createFadeIn(300);
        scrollShowAnim.setAnimationListener(new ScrollShowListener(this));
        scrollHideAnim      = FadeAnimations.createFadeOut(300);
        scrollHideAnim.setAnimationListener(new ScrollHideListener(this));

        signageShowAnim     = new SignageEnterAnimation(this);
        signageShowAnim.setDuration(animDuration);
        signageShowAnim.setAnimationListener(new SignageEnterListener(this));
        signageHideAnim     = new SignageExitAnimation(this);
        signageHideAnim.setDuration(animDuration);

        // The exit has no visibility listener; hiding is done by the reset task that
        // SignageExitAnimation posts once the flag goes off.
        signageHideAnim.setAnimationListener(new SignageFlagListener(this));
    }

    private void showSignage() {
        if (isAnimating() == false) {
            scrollView.clearAnimation();
            scrollView.startAnimation(scrollHideAnim);

            signageView.clearAnimation();
            signageView.startAnimation(signageShowAnim);
        }
    }

    private void showScroll() {
        if (isAnimating() == false) {
            // Set before starting, so isAnimating stays true between the exit's end and the posted
            // reset.
            hidingSignage = true;
            scrollView.clearAnimation();
            scrollView.startAnimation(scrollShowAnim);

            signageView.clearAnimation();
            signageView.startAnimation(signageHideAnim);
        }
    }

    /**
     * Any running animation or a pending signage reset counts as busy.
     */
    private boolean isAnimating() {
        return AnimationHelper.isAnimationRunning(scrollShowAnim)   ||
                AnimationHelper.isAnimationRunning(scrollHideAnim)  ||
                AnimationHelper.isAnimationRunning(signageShowAnim) ||
                AnimationHelper.isAnimationRunning(signageHideAnim) ||
                hidingSignage;
    }

    public void setSignageShown(boolean shown) {
        // Compares against the logical state, so repeating the current state does nothing.
        if (isSignageShown() == shown) {
            return;
        }
        if (shown == true) {
            showSignage();
        } else {
            showScroll();
        }
    }

    public boolean isSignageShown() {
        // The signage counts as shown only if it is visible and not on its way out. During an exit
        // a call to setSignageShown(false) therefore returns early, and setSignageShown(true) is
        // blocked by isAnimating.
        return signageView.getVisibility() == View.VISIBLE
         && !AnimationHelper.isAnimationRunning(signageHideAnim) && hidingSignage == false;
    }

}
