package com.kt.o100c.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.b.a.aq;
import com.b.a.bi;

/**
 * Forwards a loaded bitmap to the callback and reports an error as a null bitmap. Placeholders are
 * ignored.
 */
final class ImageLoadTarget implements bi
{
    final BitmapCallback callback;

    ImageLoadTarget(BitmapCallback callback)
    {
	this.callback = callback;
    }

    @Override
    public void a(Bitmap bitmap, aq from)
    {
	if (callback != null)
	{
	    callback.onBitmap(bitmap);
	}
    }

    @Override
    public void b(Drawable placeHolderDrawable)
    {
    }

    @Override
    public void a(Drawable errorDrawable)
    {
	if (callback != null)
	{
	    callback.onBitmap(null);
	}
    }
}
