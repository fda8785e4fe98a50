/*
 * Background task that makes a resized local copy of each Uri, bounded by maxWidth by maxHeight.
 * Each Uri is mapped to its destination file and copied to a ".orig" sibling. That copy is resized
 * into the destination, and the temp file is then deleted. The loop stops at the first error, and
 * files already written stay in place. The result is either the file list or the exception, which
 * onPostExecute routes to the callback on the main thread.
 */
package com.kt.o100c.util;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class ResizeUrisSizedTask extends AsyncTask<Void, Void, Object> {
	final List uris;
	final FileMapper fileMapper;
	final ContentResolver resolver;
	final ResizeCallback callback;
	final int maxWidth;
	final int maxHeight;

	ResizeUrisSizedTask(List uris, FileMapper fileMapper, ContentResolver resolver, int maxWidth, int maxHeight, ResizeCallback cb) {
		this.uris = uris;
		this.fileMapper = fileMapper;
		this.resolver = resolver;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.callback = cb;
	}

	protected Object resizeInBackground(Void... params) {
		List<File> resulted = new ArrayList<File>();

		try {
			// The raw list and mapper are assumed to hold Uris.
			for (Uri uri : (List<Uri>) uris) {
				File src = fileMapper.toFile(uri);
				// The temp copy sits beside the destination, so the decode reads a local file
				// rather than the Uri.
				File tmp = new File(src.getParent(), src.getName() + ".orig");

				FileUtils.copyUriToFile(resolver, uri, tmp);

				// The temp file is removed before the error is thrown, so a failed item leaves no
				// ".orig" behind.
				if (!BitmapUtils.resizeToFile(tmp, src, maxWidth, maxHeight)) {
					FileUtils.deleteFile(tmp);
					throw new Exception("resize failed.");
				}

				FileUtils.deleteFile(tmp);
				resulted.add(src);
			}
			return resulted;
		} catch (Exception e) {
			// The exception is returned rather than thrown, so it can reach the callback on the
			// main thread.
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

		// Exceptions become onError and anything else is treated as the file list. With no
		// callback, the result is dropped.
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
