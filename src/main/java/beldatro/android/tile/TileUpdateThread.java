package beldatro.android.tile;

import beldatro.android.map.ScreenPoint;

/**
 * Keeps the disk cache of the shown layer small: once started, it trims the current zoom's folder
 * of the shown layer (and of the hybrid overlay in hybrid mode) while the cache is over its limit.
 */
class TileUpdateThread extends Thread {
	final TileCache cache;
	ScreenPoint viewMin, viewMax;
	ScreenPoint pendingMin, pendingMax;

	TileUpdateThread(TileCache cache) {
		this.cache = cache;
	}

	void setViewBounds(ScreenPoint min, ScreenPoint max) {
		viewMin = min;
		viewMax = max;
	}

	void setPendingBounds(ScreenPoint min, ScreenPoint max) {
		pendingMin = min;
		pendingMax = max;
	}

	@Override
	public void run() {
		if (!cache.diskCacheEnabled || viewMin == null || viewMax == null) {
			return;
		}
		String quality = cache.hdEnabled ? cache.hdFolder : cache.normalFolder;
		String keep = cache.zeroPadFormat.format(cache.zoom);
		cache.trimDiskCache((cache.mapType == 0 ? cache.roadDir : cache.satelliteDir) + quality, keep);
		if (cache.hybridMode && !isInterrupted()) {
			cache.trimDiskCache(cache.hybridDir + quality, keep);
		}
	}
}
