/*
 * Splash layout for the intro: it inflates the intro layout into itself, keeps its four images,
 * and prepares one slide animation for the hand image. The animation moves the hand from 36 dp
 * below its place up to rest over 3000 ms. Construction only prepares it; callers start it with
 * startSlide.
 */
package com.kt.app.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kt.o100c.R;
import com.kt.o100c.dialog.DialogHelper;

public class IntroSplashView extends LinearLayout {

    ImageView
        unnieImage,
        logoImage,
        handImage,
        bagImage;

    private Animation slideAnimation;

    public IntroSplashView(Context context) {
        this(context, null);
    }

    public IntroSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Views are inflated before the animation is built, so startSlide always finds handImage
        // set.
        initViews();

        initAnimation();

    }


    private void initViews() {
        inflate(getContext(), R.layout.intro_activity_layout, this);
        unnieImage = (ImageView) findViewById(R.id.iv_spl_unnie);
        logoImage = (ImageView) findViewById(R.id.iv_spl_logo);
        handImage = (ImageView) findViewById(R.id.iv_spl_hand);
        bagImage = (ImageView) findViewById(R.id.iv_spl_bag);
    }


    private void initAnimation() {
        // 36dp
        int offset = DialogHelper.dpToPx(getContext(), 36);
        // Starts offset pixels lower and ends at the layout position, so the hand rises into
        // place.
        slideAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, offset,
                Animation.ABSOLUTE, 0
        );
        // 300 times 10 gives 3000 ms.
        slideAnimation.setDuration(300 * 10);
    }



    public void startSlide() {
        // Calling it again restarts the slide from the low position.
        handImage.startAnimation(slideAnimation);
    }
}
