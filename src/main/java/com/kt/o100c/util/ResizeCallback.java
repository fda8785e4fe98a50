/*
 * Result of a batch resize: the written files in input order, or the first error.
 */
package com.kt.o100c.util;

import java.io.File;
import java.util.List;

public interface ResizeCallback {

	public void onSuccess(List<File> resized);

	public void onError(Exception e);
}
