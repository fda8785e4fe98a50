/*
 * Callback through which FileUploader reports whether the upload flow succeeded.
 */
package com.kt.o100c.web.common;

public interface UploadResultListener {
	public void onUploadResult(boolean isSuccess);
	
}
