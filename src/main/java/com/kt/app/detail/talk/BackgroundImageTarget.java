/*
 * Picasso target that makes a loaded bitmap the TalkDetailActivity's window background, dimmed by
 * a half-opaque black filter. When loading fails, a solid color resource is used instead. Both
 * callbacks do nothing once the activity is no longer active.
 */
package com.kt.app.detail.talk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.kt.o100c.R;

class BackgroundImageTarget implements com.squareup.picasso.Target {
    final TalkDetailActivity activity;

    BackgroundImageTarget(TalkDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {

        // 배경 이미지를 어둡게 처리하여 적용
        if (activity.isActive()) {
            BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
            // Alpha 127 of 255 is about half-opaque black, blended in DARKEN mode to dim the
            // picture behind the talk.
            drawable.setColorFilter(Color.argb(127, 0, 0, 0), PorterDuff.Mode.DARKEN);
            activity.getWindow().setBackgroundDrawable(drawable);
        }

    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        // The same isActive guard as the success path protects this fallback.
        if (activity.isActive()) {
            activity.getWindow().setBackgroundDrawableResource(R.color.talk_write_detail_background);
        }
    }
}
