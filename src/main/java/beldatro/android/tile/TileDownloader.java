/*
 * Downloads tiles for one layer on its own thread, visiting the given tile list from the middle
 * outwards. For each tile it asks TileCache whether the tile is in memory, on disk or missing,
 * reads disk bytes or fetches them over the network with retries, and passes the bytes to
 * TileCache.putTile. When the manager's modeTwoActive is set, it fetches overlay bytes the same
 * way so putTile can merge them. After each tile it asks the manager to refresh the view. The
 * thread stops when the list is exhausted or it is cancelled.
 */
package beldatro.android.tile;

import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import beldatro.android.map.ScreenPoint;
import beldatro.android.util.MapImageLoader;

class TileDownloader extends Thread {
	final TileWorkerManager owner;
	TileCache cache = null;
	int layer;
	ScreenPoint[] tiles = null;
	int hdMode;
	int zoomLevel;

	NumberFormat zeroPadFormat = new DecimalFormat("00"); //$NON-NLS-1$
	/**
	 * Volatile so interrupt() on another thread is seen by the loop; it stays set even if the
	 * interrupt status is cleared later.
	 */
	volatile boolean cancelled = false;

	public TileDownloader(TileWorkerManager loader, TileCache cache, int tileType,
			int zoom, int quality, ScreenPoint[] tilePoints) {
		this.owner = loader;
		this.cache = cache;
		this.layer = tileType;
		this.tiles = tilePoints;
		hdMode = quality;
		zoomLevel = zoom;
	}

	/**
	 * Road tiles (type 0) use the base server info and its HD settings when quality is 1002. Other
	 * types use the overlay server info, and in HD they ask for the next zoom level, so zoom 7
	 * becomes "08".
	 */
	private String buildTileUrl(int x, int y, int type, int quality, int zoom) {
		StringBuilder buffer = new StringBuilder();

		if (type == 0) {
			if (quality == 1002) {
				buffer = UrlBuilder.build(owner.baseInfo.getHdProfile(),
						zeroPadFormat.format(zoom), owner.formatHex(x), owner.formatHex(y),
						owner.baseInfo.getHdExtension(), owner.baseInfo.isHdScaled());
			} else {
				buffer = UrlBuilder.build(owner.baseInfo.getProfile(),
						zeroPadFormat.format(zoom), owner.formatHex(x), owner.formatHex(y),
						owner.baseInfo.getExtension(), false);
			}
		} else if (quality == 1002) {
			buffer = UrlBuilder.build(owner.overlayInfo.getProfile(),
					zeroPadFormat.format(zoom + 1), owner.formatHex(x), owner.formatHex(y),
					owner.overlayInfo.getExtension(), false);
		} else {
			buffer = UrlBuilder.build(owner.overlayInfo.getProfile(),
					zeroPadFormat.format(zoom), owner.formatHex(x), owner.formatHex(y),
					owner.overlayInfo.getExtension(), false);
		}

		return buffer.toString();
	}

	/**
	 * Builds the overlay URL from the manager's hdInfo, using its HD profile, extension and
	 * scaling only for quality 1002.
	 */
	private String buildOverlayUrl(int x, int y, int type, int quality, int zoom) {
		StringBuilder buffer = new StringBuilder();

		if (quality == 1002) {
			buffer = UrlBuilder.build(owner.hdInfo.getHdProfile(),
					zeroPadFormat.format(zoom), owner.formatHex(x), owner.formatHex(y),
					owner.hdInfo.getHdExtension(), owner.hdInfo.isHdScaled());
		} else {
			buffer = UrlBuilder.build(owner.hdInfo.getProfile(),
					zeroPadFormat.format(zoom), owner.formatHex(x), owner.formatHex(y),
					owner.hdInfo.getExtension(), false);
		}

		return buffer.toString();
	}

	@Override
	public void interrupt() {
		super.interrupt();
		cancelled = true;
	}

	@Override
	public void run() {
		super.run();
		int totalTiles = tiles.length;
		// start in the middle and alternate outwards
		int seedIndex = (totalTiles / 2) + (totalTiles % 2) - 1;
		int offset = 0;
		boolean negative = (totalTiles % 2 != 0);
		String overlayUrl;
		byte[] tileData;
		byte[] overlayData;

		while (true) {
			if (isInterrupted() || cancelled) {
				break;
			}
			tileData = null;
			overlayData = null;

			int tileX = tiles[seedIndex].getX().intValue();
			int tileY = tiles[seedIndex].getY().intValue();
			int state = cache.getTileState(tileX, tileY, false);
			if (state == 0) {
				owner.requestRefresh();
			} else if (state == 1) {
				if (layer == 0) {
					tileData = cache.loadTileBytes(tileX, tileY, 0);
				} else {
					tileData = cache.loadTileBytes(tileX, tileY, 1);
				}
			} else {
				String url = buildTileUrl(tileX, tileY, layer, hdMode, zoomLevel);
				// Up to three download attempts. A FileNotFoundException marks the tile as missing
				// with a placeholder and stops retrying; other exceptions retry.
				for (int attempt = 0; attempt < 3; attempt++) {
					if (isInterrupted() || cancelled) {
						break;
					}

					try {
						tileData = MapImageLoader.downloadBytes(url);
					} catch (FileNotFoundException e) {
						cache.putTile(tileX, tileY, null, null, layer, hdMode);
						break;
					} catch (Exception e) {
					}
					if (tileData != null) {
						break;
					}
				}
				if (isInterrupted() || cancelled) {
					break;
				}
			}

			// Overlay bytes come from disk or up to two downloads, and a missing overlay is left
			// as null.
			if (owner.modeTwoActive) {
				state = cache.getTileState(tileX, tileY, true);
				if (state == 0) {
					owner.requestRefresh();
				} else if (state == 1) {
					overlayData = cache.loadTileBytes(tileX, tileY, layer);
				} else {
					overlayUrl = buildOverlayUrl(tileX, tileY, layer, hdMode, zoomLevel);
					for (int attempt = 0; attempt < 2; attempt++) {
						if (isInterrupted() || cancelled) {
							break;
						}

						try {
							overlayData = MapImageLoader.downloadBytes(overlayUrl);
						} catch (FileNotFoundException e) {
							break;
						} catch (Exception e) {
						}
						if (overlayData != null) {
							break;
						}
					}
					if (isInterrupted() || cancelled) {
						break;
					}
				}

			}
			// A tile found in memory leaves tileData null, so only disk or network bytes are
			// stored.
			if (tileData != null && !cancelled) {
				cache.putTile(tileX, tileY, tileData, overlayData, layer, hdMode);
			}
			offset++;
			if (!negative) {
				seedIndex += offset;
				negative = true;
			} else {
				seedIndex -= offset;
				negative = false;
			}
			// The walk can step below zero only after the first index; the offset check ends it
			// once every position has been visited.
			if (seedIndex < 0) {
				break;
			}
			if (!cancelled) {
				owner.requestRefresh();
			}
			if (offset >= totalTiles) {
				break;
			}
		}
		if (!cancelled) {
			owner.requestRefresh();
		}
	}
}
