/*
 * Draws a circular progress arc over a background disc. startTrim and endTrim, as fractions of a
 * turn, set where the arc starts and how long it is. The rotation shifts it, and so does a spin
 * value that a ValueAnimator moves from 0 to 1 every 1332 ms while started. Each setter stores its
 * value and calls invalidateSelf so the next draw shows it. An arrow head is drawn at the arc's
 * end when enabled with a positive scale.
 */
package com.kt.support.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The pull-to-refresh spinner: an arc between a start and an end trim (fractions of a turn),
 * turned by a rotation, with an optional arrow head, spinning while started.
 */
public class MaterialProgressDrawable extends Drawable implements Animatable {

    private static final float STROKE_DP = 2.5f;

    private final View parent;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final float strokeWidth;
    private float startTrim;
    private float endTrim;
    private float rotation;
    private float spin;
    private float arrowScale;
    private boolean showArrow;
    private int alpha = 255;
    private ValueAnimator animator;

    public MaterialProgressDrawable(Context context, View parent) {
        this.parent = parent;
        // Stroke width in pixels is 2.5 dp times density: at density 3 it is 7.5 px.
        strokeWidth = STROKE_DP * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        // A SQUARE cap extends each arc end by half the stroke width.
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.BLACK);
        backgroundPaint.setColor(Color.TRANSPARENT);
    }

    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidateSelf();
    }

    public void showArrow(boolean show) {
        showArrow = show;
        invalidateSelf();
    }

    public void setArrowScale(float scale) {
        arrowScale = scale;
        invalidateSelf();
    }

    public void setStartEndTrim(float start, float end) {
        startTrim = start;
        endTrim = end;
        invalidateSelf();
    }

    public void setProgressRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // The inset is two stroke widths: 100 px bounds with a 7.5 px stroke give an arc box inset
        // 15 px on each side, 70 px across.
        float inset = strokeWidth * 2;
        arcBounds.set(getBounds());
        arcBounds.inset(inset, inset);
        // Alpha is applied to the arc paint on every draw; the background paint keeps the alpha of
        // its own colour.
        paint.setAlpha(alpha);
        // The disc is centred on the arc box but uses half the full bounds width as its radius.
        canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), getBounds().width() / 2f, backgroundPaint);
        // Turns fractions of a turn into degrees, minus 90 so that 0 is at 12 o'clock. Example:
        // startTrim 0.1, rotation 0.25, spin 0 give 0.35 × 360 − 90 = 36 degrees.
        float startAngle = (startTrim + rotation + spin) * 360 - 90;
        // startTrim 0.1 and endTrim 0.6 give a 180 degree sweep.
        float sweep = (endTrim - startTrim) * 360;
        canvas.drawArc(arcBounds, startAngle, sweep, false, paint);
        if (showArrow && arrowScale > 0) {
            // The arrow sits at the arc's end on the arc box's ellipse. Its x is the centre plus
            // half the width times the cosine, and its y the centre plus half the height times the
            // sine.
            double end = Math.toRadians(startAngle + sweep);
            float x = (float) (arcBounds.centerX() + arcBounds.width() / 2 * Math.cos(end));
            float y = (float) (arcBounds.centerY() + arcBounds.height() / 2 * Math.sin(end));
            // Half the triangle's base: twice the stroke times the scale, so a 7.5 px stroke at
            // scale 0.5 gives 7.5 px.
            float size = strokeWidth * 2 * arrowScale;
            Path arrow = new Path();
            // The triangle has a horizontal base and its tip points down, whatever the angle of
            // the arc's end.
            arrow.moveTo(x - size, y);
            arrow.lineTo(x + size, y);
            arrow.lineTo(x, y + size);
            arrow.close();
            // A copy of the arc paint, so colour, alpha and filter match, while the fill style
            // leaves the arc paint unchanged.
            Paint fill = new Paint(paint);
            fill.setStyle(Paint.Style.FILL);
            canvas.drawPath(arrow, fill);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter goes on the arc paint only, and through the copy on the arrow; the background
        // disc is unaffected.
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // Stopping first means a second start replaces the running animator instead of leaving two
        // that both set spin.
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1332);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // spin goes linearly from 0 to 1 over each 1332 ms cycle, which adds one full turn
                // to the start angle per cycle.
                spin = (Float) animation.getAnimatedValue();
                invalidateSelf();
                // The host view is invalidated as well as this drawable.
                parent.invalidate();
            }
        });
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // spin returns to 0, so after stop the arc sits at its set trims and rotation.
        spin = 0;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }
}
