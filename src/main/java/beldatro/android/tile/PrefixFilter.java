package beldatro.android.tile;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Picks the disk tiles "x_y" of one column ("x_" matches the start of the name) or one row ("_y"
 * matches its end).
 */
class PrefixFilter implements FilenameFilter {
	final TileCache cache;
	final String pattern;

	PrefixFilter(TileCache cache, String pattern) {
		this.cache = cache;
		this.pattern = pattern;
	}

	@Override
	public boolean accept(File dir, String name) {
		return pattern.startsWith("_") ? name.endsWith(pattern) : name.startsWith(pattern);
	}
}
