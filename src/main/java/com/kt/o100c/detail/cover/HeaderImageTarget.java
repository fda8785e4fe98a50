/*
 * Picasso target for the header image. On success it stores the bitmap size in the header, marks
 * the image loaded, sets the bitmap and posts a runnable that applies the last scroll offset
 * again. On failure it paints the default background color.
 */
package com.kt.o100c.detail.cover;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.kt.o100c.R;
import com.kt.o100c.util.log.AppLog;

class HeaderImageTarget implements Target {
    final CoverDetailHeaderView header;

    HeaderImageTarget(CoverDetailHeaderView header) {
        this.header = header;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        AppLog.logInfo(header.tag, "onBitmapLoaded.");
        // Must be set before the posted runnable runs, because applyScrollOffset returns early
        // while this is false.
        header.imageLoaded = true;
        header.imageWidth = bitmap.getWidth();
        header.imageHeight = bitmap.getHeight();
        // Posted rather than run now, so the offset is applied on a later pass after the new
        // bitmap is set.
        header.imageView.post(new HeaderLayoutRunnable(this));
        header.imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        AppLog.logInfo(header.tag, "onBitmapFailed");

        header.imageView.setBackgroundColor(
            ContextCompat.getColor(header.getContext(), R.color.default_image_background)
        );
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        AppLog.logInfo(header.tag, "onPrepareLoad");
    }
}
