/*
 * Shrinks, shifts and fades pages whose position lies in [-1, 0). Pages outside that range,
 * including the current page at 0, are reset to full size, full opacity and no offset. Alpha
 * follows cos((1 + factor)·π/2) + 1: it is 1 at factor 0, about 0.29 at 0.5 and 0 at 1.
 */
package com.kt.o100c.main.cover;

import android.support.v4.view.ViewPager;
import android.view.View;

class CoverPageTransformer implements ViewPager.PageTransformer {

    private final String tag = getClass().getSimpleName();

    private final float minAlpha = 0.7f;

    private final float minScale;

    public CoverPageTransformer() {
        this.minScale = 0.7f;
    }

    public CoverPageTransformer(float minScale) {
        this.minScale = minScale;
    }

    public void resetView(View page) {
        page.setAlpha(1.0f);
        page.setScaleX(1.0f);
        page.setScaleY(1.0f);
        page.setTranslationY(0.0f);
    }

    @Override
    public void transformPage(View page, float position) {

        if (position < -1 || position > 1) {
            resetView(page);
        } else if (position < 0) { // [-1, 0]
            // factor is the distance moved out, and the scale is 1 - factor but no less than
            // minScale; with 0.95, a page at -0.5 is drawn at 0.95.
            float factor = Math.abs(position);
            float scaleFactor = 1 - factor;
            if (scaleFactor < minScale)
                scaleFactor = minScale;

            float scaleX = scaleFactor;
            float scaleY = scaleFactor;

            page.setScaleX(scaleX);
            page.setScaleY(scaleY);

            // Shifts the page down by its height times factor; at -0.5 that is half its height.
            page.setTranslationY(page.getHeight() * factor);

            // adjust alpha
            page.setAlpha((float) (Math.cos((1 + factor) * Math.PI / 2) + 1));
        } else {
            resetView(page);
        }
    }
}
