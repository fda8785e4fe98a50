/*
 * File helpers for building a file name with an extension from a Uri, copying Uri content to a
 * file, and deleting files or trees. copyUriToFile clears the destination with deleteFile and then
 * hands both streams to copyStream. copyStream is responsible for closing them.
 */
package com.kt.o100c.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	/**
	 * If the last path segment has no extension, a content Uri's MIME type supplies one, with
	 * "jpeg" normalized to "jpg". For example, a segment "1234" with image/jpeg gives "1234.jpg".
	 * If no type can be found, defaultExt is appended. If that is empty too, the name is returned
	 * as is.
	 */
	public static String resolveFileName(Context ctx, Uri uri, String defaultExt) {
		String fileName = uri.getLastPathSegment();

		if (TextUtils.isEmpty(getExtension(fileName))) {
			String ext = null;

			try {
				if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
					ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(ctx.getContentResolver().getType(uri));
					if ("jpeg".equalsIgnoreCase(ext)) {
						ext = "jpg";
					}
				}
			} catch (Exception e) {
			}

			if (TextUtils.isEmpty(ext)) {
				if (!TextUtils.isEmpty(defaultExt)) {
					fileName = fileName + "." + defaultExt;
				}
			} else {
				fileName = fileName + "." + ext;
			}
		}
		return fileName;
	}

	/**
	 * Returns "" when there is no dot or the dot is the last character, e.g. "a." gives "" and
	 * "a.png" gives "png".
	 */
	public static String getExtension(String path) {
		if (!TextUtils.isEmpty(path)) {
			int index = path.lastIndexOf('.');
			if (index >= 0) {
				if (index < (path.length() - 1)) {
					return path.substring(index + 1);
				}
			}
		}
		return "";
	}

	public static void copyUriToFile(ContentResolver resolver, Uri uri, File dstFile) throws IOException {
		if (dstFile.exists()) {
			deleteFile(dstFile);
		}

		InputStream in = resolver.openInputStream(uri);
		OutputStream out;
		try {
			out = new FileOutputStream(dstFile);
		} catch (IOException e) {
			// Opening the output failed, so the input is closed here, because copyStream never
			// receives it.
			closeQuietly(in);
			throw e;
		}

		copyStream(in, out);
	}

	private static void closeQuietly(Closeable cl) {
		try {
			if (cl != null) {
				cl.close();
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * Copies in 4 KB chunks and closes both streams. On any failure, both are closed quietly and
	 * the error is rethrown.
	 */
	private static void copyStream(InputStream is, OutputStream os) throws IOException {
		try {
			byte buf[] = new byte[4096];
			int len;
			while ((len = is.read(buf)) > 0) {
				os.write(buf, 0, len);
			}
			os.flush();
			os.close();
		} catch (Throwable e) {
			closeQuietly(is);
			closeQuietly(os);
			throw e;
		}
		try {
			is.close();
		} catch (Throwable e) {
			closeQuietly(is);
			throw e;
		}
	}

	/**
	 * Renames the file to a timestamped sibling before deleting it, and falls back to a direct
	 * delete if the rename fails. Returns false for null or for a file that does not exist.
	 */
	public static boolean deleteFile(File f) {
		boolean deleted = false;

		if (f != null && f.exists()) {
			File old = new File(f.getAbsolutePath() + "_" + System.currentTimeMillis());

			if (f.renameTo(old)) {
				deleted = old.delete();
			} else {
				deleted = f.delete();
			}
		}
		return deleted;
	}

	/**
	 * Children are removed before their directory, since a non-empty directory cannot be deleted.
	 */
	public static void deleteRecursively(File f) {
		if (f != null) {
			if (f.isDirectory()) {
				for (File fx : f.listFiles()) {
					deleteRecursively(fx);
				}
				deleteFile(f);
			} else {
				deleteFile(f);
			}
		}
	}
}
