/*
 * Same flow as ResizeUrisSizedTask, but with a fixed 1280x1280 bound. Each Uri is copied to a
 * ".orig" temp beside its mapped destination, then resized into that destination. The temp is
 * deleted afterwards. The first failure stops the batch and is delivered through onError on the
 * main thread, while earlier files remain.
 */
package com.kt.o100c.util;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class ResizeUrisTask extends AsyncTask<Void, Void, Object> {
	final List uris;
	final FileMapper fileMapper;
	final ContentResolver resolver;
	final ResizeCallback callback;

	ResizeUrisTask(List uris, FileMapper fileMapper, ContentResolver resolver, ResizeCallback cb) {
		this.uris = uris;
		this.fileMapper = fileMapper;
		this.resolver = resolver;
		this.callback = cb;
	}

	protected Object resizeInBackground(Void... params) {
		List<File> resulted = new ArrayList<File>();

		try {
			for (Uri uri : (List<Uri>) uris) {
				File src = fileMapper.toFile(uri);
				// The temp name is the destination name plus ".orig".
				File tmp = new File(src.getParent(), src.getName() + ".orig");

				FileUtils.copyUriToFile(resolver, uri, tmp);

				// image max size 1280
				if (!BitmapUtils.resizeToFile(tmp, src, 1280, 1280)) {
					// Clean up the temp file before reporting the failure.
					FileUtils.deleteFile(tmp);
					throw new Exception("resize failed.");
				}

				FileUtils.deleteFile(tmp);
				resulted.add(src);
			}
			return resulted;
		} catch (Exception e) {
			// Returned, not thrown, so onPostExecute can tell failure from success by type.
			return e;
		}
	}

	@Override
	protected Object doInBackground(Void... params) {
		return resizeInBackground(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		// Exceptions go to onError and anything else to onSuccess as the file list.
		if (result instanceof Exception) {
			if (callback != null) {
				callback.onError((Exception) result);
			}
		} else {
			if (callback != null) {
				callback.onSuccess((List<File>) result);
			}
		}
	}
}
