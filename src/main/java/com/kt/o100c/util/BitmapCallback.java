/*
 * Callback that receives a decoded bitmap, or null when the load fails.
 */
package com.kt.o100c.util;

import android.graphics.Bitmap;

public interface BitmapCallback {
	public void onBitmap(Bitmap bmp);
}
