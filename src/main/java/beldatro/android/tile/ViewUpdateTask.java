/*
 * Evicts memory-cache bitmaps outside the view bounds and, while a pending update is flagged,
 * overlay bitmaps outside the pending bounds.
 */
package beldatro.android.tile;

class ViewUpdateTask implements Runnable {
	final TileCache cache;

	ViewUpdateTask(TileCache tileCache) {
		cache = tileCache;
	}

	@Override
	public void run() {
		if (cache.viewMin != null && cache.viewMax != null) {
			cache.evictOutsideBounds(cache.viewMin, cache.viewMax,
					cache.memoryCache);
		}
		if (cache.pendingUpdate) {
			if (cache.pendingMin != null && cache.pendingMax != null) {
				cache.evictOutsideBounds(cache.pendingMin, cache.pendingMax,
						cache.overlayCache);
			}
		}
	}
}
