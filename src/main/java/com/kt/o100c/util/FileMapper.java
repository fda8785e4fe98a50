/*
 * Maps a source item to the local file that should hold its result.
 */
package com.kt.o100c.util;

import java.io.File;

public interface FileMapper<T> {
	public File toFile(T t);
}
