/*
 * Decodes image files into bitmaps capped to a requested size, applies the EXIF rotation, and
 * writes results back as JPEG. decodeBitmap reads the bounds first and picks a power-free sample
 * size. It then decodes at that reduced size and rotates. scaleBitmap finishes with an exact
 * proportional scale, and resizeToFile compresses the result to a destination file. The resize
 * entry points hand the work to background tasks, and loadImage goes through Picasso without
 * touching its memory cache.
 */
package com.kt.o100c.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.kt.app.common.APPlication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class BitmapUtils {

	/**
	 * A request of -1 means keep the original size on that side. The ratio is taken on the shorter
	 * side. For example, 4000x3000 with a 1280x1280 request gives round(3000/1280) = round(2.34) =
	 * 2. A near match such as 1300 against 1280 rounds down to 1, which means no subsampling.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		if (reqWidth == -1) {
			reqWidth = options.outWidth;
		}

		if (reqHeight == -1) {
			reqHeight = options.outHeight;
		}

		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			if (width > height) {
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}
		}

		return inSampleSize;
	}

	/**
	 * Returns 0 for normal, missing or unreadable orientation, and for any value other than the
	 * three pure rotations, so flipped orientations are not handled.
	 */
	private static int getExifRotation(String path) {
		int rotation = 0;

		try {
			ExifInterface exif = new ExifInterface(path);

			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotation = 270;
				break;
			}
		} catch (Exception e) {
		}

		return rotation;
	}

	/**
	 * Sampling only gets near the bounds, so this pass scales exactly. For example, a decoded
	 * 2000x1500 with max 1280x1280 gives scale = max(1.5625, 1.17) = 1.5625, which yields
	 * 1280x960. Images already within bounds come back unchanged.
	 */
	public static Bitmap scaleBitmap(File f, int maxWidth, int maxHeight) {
		Bitmap bmp = decodeBitmap(f, maxWidth, maxHeight);

		if (bmp == null) {
			return null;
		} else {
			float scale = Math.max((float) bmp.getWidth() / (float) maxWidth, (float) bmp.getHeight() / (float) maxHeight);

			if (scale > 1.0f) {
				int scaleWidth = (int) (bmp.getWidth() / scale);
				int scaleHeight = (int) (bmp.getHeight() / scale);

				Bitmap scaled = Bitmap.createScaledBitmap(bmp, scaleWidth, scaleHeight, true);

				// createScaledBitmap may return the same instance, so the source is recycled only
				// when a new bitmap was made.
				if (scaled != bmp) {
					if (!bmp.isRecycled()) {
						bmp.recycle();
					}
				}

				return scaled;
			}
		}
		return bmp;
	}

	public static void resizeUris(ContentResolver resolver, List<Uri> uris, FileMapper<Uri> fileMapper, ResizeCallback cb) {
		new ResizeUrisTask(uris, fileMapper, resolver, cb).execute();
	}

	public static void resizeUrisTo(ContentResolver resolver, List<Uri> uris, FileMapper<Uri> fileMapper, ResizeCallback cb, int maxWidth, int maxHeight) {
		new ResizeUrisSizedTask(uris, fileMapper, resolver, maxWidth, maxHeight, cb).execute();
	}

	/**
	 * The result is center-cropped to exactly maxWidth by maxHeight, but never enlarged. The cache
	 * policies stop the result from being read from or stored in Picasso's memory cache.
	 */
	public static void loadImage(File f, int maxWidth, int maxHeight, final BitmapCallback cb) {

		ImageLoadTarget target = new ImageLoadTarget(cb);
		Picasso.with(APPlication.getInstance().getApplicationContext()).load(f).memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE).resize(maxWidth, maxHeight).centerCrop().onlyScaleDown().tag((Object) target).into(target);
	}

	/**
	 * Returns true only when the JPEG (quality 100) was written. The scaled bitmap is always
	 * recycled afterwards, so callers get nothing back but the file.
	 */
	public static boolean resizeToFile(File f, File dst, int maxWidth, int maxHeight) {
		boolean scaled = false;

		Bitmap bmp = scaleBitmap(f, maxWidth, maxHeight);

		if (bmp != null) {
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(dst);
				scaled = bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} catch (Exception ignore) {
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (Exception ignore) {
					}
				}
			}

			if (bmp != null && !bmp.isRecycled()) {
				bmp.recycle();
			}
		}

		return scaled;
	}

	/**
	 * The first decode fills only outWidth/outHeight, and these feed calculateInSampleSize. The
	 * rotation happens after sampling, so for 90 and 270 degrees the width and height seen by
	 * scaleBitmap are already swapped.
	 */
	public static Bitmap decodeBitmap(File f, int maxWidth, int maxHeight) {
		final BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(f.getAbsolutePath(), opts);

		opts.inSampleSize = calculateInSampleSize(opts, maxWidth, maxHeight);
		opts.inJustDecodeBounds = false;
		Bitmap bmp = BitmapFactory.decodeFile(f.getAbsolutePath(), opts);

		if (bmp != null) {
			final int rotation = getExifRotation(f.getAbsolutePath());
			if (rotation != 0) {
				Matrix rotator = new Matrix();
				rotator.postRotate(rotation);

				Bitmap rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), rotator, true);
				// Recycle the unrotated bitmap only if createBitmap produced a separate copy.
				if (rotatedBitmap != bmp) {
					if (!bmp.isRecycled()) {
						bmp.recycle();
					}
				}
				bmp = rotatedBitmap;
			}
		}

		return bmp;
	}
}
