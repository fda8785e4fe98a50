/*
 * Map overlay that draws a text label on a nine-patch background just above a map coordinate and
 * reports taps on it. The constructor measures the text once and fixes the balloon's size and
 * local bounds. draw and onTap both convert the coordinate to the screen on each call and apply
 * the same yOffset, so hit testing matches what was drawn. An empty text leaves width at 0, which
 * turns both draw and onTap into no-ops.
 */
package com.kt.app.map.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.TypedValue;

import com.kt.o100c.R;
import com.kt.o100c.dialog.DialogHelper;
import com.kt.o100c.util.ScreenUtils;
import com.kt.o100c.util.font.FontCache;

import java.lang.ref.WeakReference;

import beldatro.android.map.KMap;

/**
 * 오버레이 풍선 표시(버블)
 */
public class TextBalloonOverlay extends beldatro.android.map.overlay.Overlay {
    private final String tag = "CustomBalloon";
    private final int paddingX = 15;
    private final int paddingY = 8;
    private final int arrowHeight = 6;
    private final int textSize = 16;

    private int width = 0;
    private int height = 0;

    private int textGap;
    private beldatro.android.map.GeoPoint coord;
    private int yOffset;
    private String text;
    private Paint textPaint;
    private Rect bounds;
    private NinePatchDrawable background;

    private float lastX = -1;
    private float lastY = -1;
    private BalloonDragListener listener2;
    private WeakReference<Object> targetRef;

    public TextBalloonOverlay(Object target, BalloonDragListener listener, Context context, beldatro.android.map.GeoPoint coord, String text) {
        super();

        setType(0);

        this.coord = coord;
        this.text = text;
        this.listener2 = listener;
        // The target is held weakly, and once it is collected, onTap stops reporting taps.
        this.targetRef = new WeakReference(target);

        if (TextUtils.isEmpty(this.text)) {
            width = 0;
        } else {
            // The 16 dp text size is turned into pixels for the display's density.
            int realTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, context.getResources().getDisplayMetrics());

            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.rgb(50, 50, 50));
            textPaint.setTextSize(realTextSize);
            textPaint.setTextAlign(Paint.Align.CENTER);

            Typeface bf = FontCache.getInstance().getTypeface("sans-serif");
            if (bf != null)
                textPaint.setTypeface(bf);

            int realPaddingX = DialogHelper.dpToPx(context, paddingX);
            int realPaddingY = DialogHelper.dpToPx(context, paddingY);
            textGap = DialogHelper.dpToPx(context, arrowHeight);

            int maxWidth = ScreenUtils.getScreenWidth(context);

            Rect textBounds = new Rect();
            textPaint.getTextBounds(this.text, 0, this.text.length(), textBounds);

            // The width cap is applied before padding and leaves room for it, so the balloon
            // fits within the screen width.
            this.width = textBounds.width();
            this.width = Math.min(width, maxWidth - realPaddingX * 2);
            this.height = textBounds.height();

            // Example after conversion, with 30 px horizontal padding, 16 px vertical padding and
            // a 12 px gap: text 100 by 20 px gives a width of 100 + 60 = 160 and a height of 20 +
            // 32 + 12 = 64, provided the screen is wider than 160 px.
            this.width += realPaddingX * 2;
            this.height += realPaddingY * 2 + this.textGap;

            // Bounds are centred on x = 0 and end at y = 0, so the balloon's bottom edge, arrow
            // gap included, sits on the anchor point; in the example they are (-80, -64, 80, 0).
            this.bounds = new Rect(-this.width / 2, -this.height, this.width / 2, 0);

            // The drawable is cast to NinePatchDrawable, so the map_area resource must be a
            // nine-patch.
            background = (NinePatchDrawable) ResourcesCompat.getDrawable(context.getResources(), R.drawable.map_area, null);
        }
    }



    @Override
    public beldatro.android.map.overlay.Overlay onTap(KMap map, float x, float y) {
        if (width == 0 || this.targetRef.get() == null)
            return null;

        beldatro.android.map.ScreenPoint spt = map.getProjection().convert(coord);
        // Converts the tap into the balloon's local frame, the inverse of draw's translate: with
        // the anchor at (500, 800), yOffset 0 and a tap at (510, 770), sx is 10 and sy is -30,
        // which is inside the example bounds.
        int sx = -spt.getX().intValue() + (int) x;
        int sy = -spt.getY().intValue() + yOffset + (int) y;

        if (bounds.contains(sx, sy)) {
            // A repeat tap at exactly the same screen point does not call the listener again, but
            // it still counts as a hit.
            if (x != lastX || y != lastY) {
                lastX = x;
                lastY = y;
                listener2.onDrag(targetRef.get(), map, x, y);
            }

            return this;
        } else return null;
    }

    @Override
    public beldatro.android.map.overlay.Overlay onLongPress(KMap map, float x, float y) {
        return null;
    }

    @Override
    public beldatro.android.map.overlay.Overlay onDoubleTap(KMap map, float x, float y) {
        return null;
    }

    /**
     * yOffset lifts the balloon that many screen units above the anchor, in both draw and onTap.
     */
    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    @Override
    public void draw(Canvas canvas, KMap map) {
        if (width == 0)
            return;

        beldatro.android.map.ScreenPoint sp = map.getProjection().convert(coord);

        // save and restore keep the translate from affecting other overlays drawn on the same
        // canvas.
        canvas.save();
        canvas.translate(sp.getX().intValue(), sp.getY().intValue() - yOffset);

        background.setBounds(bounds);
        background.draw(canvas);

        float cx = bounds.exactCenterX();
        // The baseline sits two thirds of the way down the box above the arrow gap; with the
        // example bounds this is -64 + 52 * 2 / 3, about -29.3. The text is centred on x because
        // the paint uses center alignment.
        float cy = bounds.top + (bounds.height() - textGap) * 2.0f / 3.0f;

        canvas.drawText(text, 0, text.length(), cx, cy, textPaint);

        canvas.restore();
    }
}
