/*
 * Picasso Target that forwards a loaded bitmap to a BitmapCallback. A failed load is forwarded as
 * null, so the caller gets exactly one call either way.
 */
package com.kt.o100c.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

final class ImageLoadTarget implements Target
{
    final BitmapCallback callback;

    ImageLoadTarget(BitmapCallback callback)
    {
	this.callback = callback;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
    {
	if (callback != null)
	{
	    callback.onBitmap(bitmap);
	}
    }

    /**
     * No placeholder is shown.
     */
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable)
    {
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable)
    {
	if (callback != null)
	{
	    callback.onBitmap(null);
	}
    }
}
