/*
 * An ImageView drawn over an oval filled with one colour. It passes its own animation start and
 * end to one listener, if one is set.
 */
package com.kt.support.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * An image view on a filled circle, the pull-to-refresh spinner's background.
 */
public class CircleImageView extends ImageView {

    private final float radius;
    private Animation.AnimationListener listener;

    public CircleImageView(Context context, int color, float radius) {
        super(context);
        this.radius = radius;
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        // The oval fills the view's bounds, so it is a circle only when the view is square.
        setBackground(circle);
    }

    public float getRadius() {
        return radius;
    }

    /** Hears the start and end of animations run on this view. */
    public void setAnimationListener(Animation.AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        // Without a listener only the ImageView's own handling runs; repeats are never forwarded.
        if (listener != null) {
            listener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (listener != null) {
            listener.onAnimationEnd(getAnimation());
        }
    }
}
