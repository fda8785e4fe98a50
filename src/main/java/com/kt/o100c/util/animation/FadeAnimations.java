/*
 * Builds alpha animations that fade a view fully in (0 to 1) or out (1 to 0) over a duration in
 * milliseconds. The show and hide variants attach a listener to the same animation, so the view's
 * visibility changes along with it.
 */
package com.kt.o100c.util.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class FadeAnimations {
    public static Animation createFadeIn(long duration) {
        AlphaAnimation lFadeIn = new AlphaAnimation( 0.0f , 1.0f );

        lFadeIn.setDuration(duration);
        return lFadeIn;
    }

    public static Animation createFadeInAndShow(View pViewToShow, long duration) {
        Animation lFadeIn = createFadeIn(duration);
        lFadeIn.setAnimationListener(new FadeInListener(pViewToShow));
        return lFadeIn;
    }

    public static Animation createFadeOut(long duration) {
        Animation lFadeOut = new AlphaAnimation( 1.0f , 0.0f );
        lFadeOut.setDuration(duration);
        return lFadeOut;
    }

    /**
     * The attached HideOnEndListener hides the view when the fade ends.
     */
    public static Animation createFadeOutAndHide(View pViewToHide, long duration) {
        Animation lFadeOut = createFadeOut(duration);
        lFadeOut.setAnimationListener(new HideOnEndListener(pViewToHide));
        return lFadeOut;
    }
}
