/*
 * Keeps decoded map tiles in two in-memory tables keyed "x:y", one for base tiles and one for
 * overlay tiles, and mirrors downloaded bytes to disk as files named "x_y" under layer, quality
 * and two-digit zoom folders. Download threads call getTileState or getOverlayState to choose
 * between memory, disk and network, read stored bytes with loadTileBytes, and hand results back
 * through putTile, putTileBytes or putOverlayStream. The bounds set by setViewBounds and
 * setPendingBounds are shared with a TileUpdateThread and with ViewUpdateTask, which drops bitmaps
 * outside them; trimDiskCache uses the same bounds to pick files to delete. setStorage must run
 * before any disk path is built, because the layer folder fields stay empty until it derives them
 * from baseDir.
 */
package beldatro.android.tile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

import beldatro.android.map.ScreenPoint;
import beldatro.android.util.FileUtil;
import beldatro.android.util.MapImageLoader;

public class TileCache {
	final String rootFolder = "KMap/"; //$NON-NLS-1$

	final String localDataFolder = "localdata/"; //$NON-NLS-1$
	final String roadFolder = "ROAD/"; //$NON-NLS-1$
	final String satelliteFolder = "SATELLITE/"; //$NON-NLS-1$
	final String hybridFolder = "HYBRID/"; //$NON-NLS-1$
	final String cadastralFolder = "CADASTRAL/"; //$NON-NLS-1$
	final String normalFolder = "normal/"; //$NON-NLS-1$
	final String hdFolder = "hd/"; //$NON-NLS-1$
	int mapType;
	/**
	 * Base-layer bitmaps keyed "x:y". A tile the server reports missing is stored as the owner's
	 * shared alphaBitmap, so every removal path skips recycling that instance.
	 */
	Hashtable<String, Bitmap> memoryCache = new Hashtable<String, Bitmap>();
	/**
	 * Overlay bitmaps keyed "x:y", filled by putTileBytes and putOverlayStream and emptied by
	 * clearOverlayCache.
	 */
	Hashtable<String, Bitmap> overlayCache = new Hashtable<String, Bitmap>();

	boolean diskCacheEnabled = false;
	boolean hybridMode = false;
	boolean hdEnabled = false;

	/**
	 * Set by setPendingBounds and cleared by clearOverlayCache; while true, ViewUpdateTask trims
	 * the overlay cache and a replacement loader thread receives the pending bounds.
	 */
	boolean pendingUpdate = false;

	/**
	 * Zoom folder names are two digits, so zoom 7 becomes "07".
	 */
	NumberFormat zeroPadFormat = new DecimalFormat("00"); //$NON-NLS-1$

	/**
	 * Disk budget of 4 MiB; trimDiskCache keeps deleting while usage is at least 60% of it, that
	 * is about 2,516,582 bytes.
	 */
	long maxDiskSize = 4194304L;
	Context context;
	String roadDir = ""; //$NON-NLS-1$
	String satelliteDir = ""; //$NON-NLS-1$
	String hybridDir = ""; //$NON-NLS-1$
	String baseDir = ""; //$NON-NLS-1$
	/**
	 * Compared with the version passed to putOverlayStream so results for an older request are
	 * dropped; -1 until setTileVersion runs.
	 */
	int tileVersion;
	/**
	 * Quality code from setTileSource (1000, 1001 or 1002); putTile and putOverlayStream ignore
	 * results tagged with a different code.
	 */
	int mapSource;
	private MapImageLoader owner;
	int zoom = 0;
	int maxTiles = 0;

	/**
	 * RGB_565 halves memory for opaque tiles; argbOptions keeps alpha for overlay streams that
	 * need transparency.
	 */
	BitmapFactory.Options rgbOptions;
	BitmapFactory.Options argbOptions;

	/**
	 * Inclusive tile range currently on screen; null until setViewBounds, and trimming and
	 * eviction do nothing while it is null.
	 */
	ScreenPoint viewMin = null;
	ScreenPoint viewMax = null;
	ScreenPoint pendingMin = null;
	ScreenPoint pendingMax = null;
	/**
	 * Created with the cache but started only by startWorkers; replaced whenever it has
	 * terminated.
	 */
	TileUpdateThread loader = new TileUpdateThread(this);

	public TileCache(Context context, MapImageLoader loader, int selectedMap,
			int zoom, boolean useSdCard, boolean diskCache, int tileSize) {
		tileVersion = -1;
		mapType = -1;
		this.context = context.getApplicationContext();
		mapType = selectedMap;
		this.zoom = zoom;
		diskCacheEnabled = diskCache;
		maxTiles = tileSize;
		owner = loader;
		rgbOptions = new BitmapFactory.Options();
		rgbOptions.inPreferredConfig = Bitmap.Config.RGB_565;

		argbOptions = new BitmapFactory.Options();
		argbOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
		// A negative map selection skips storage setup, so the folder fields remain empty strings.
		if (selectedMap < 0)
			return;

		if (diskCache) {
			setStorage(useSdCard);
			// Priority 1 is Thread.MIN_PRIORITY, keeping the updater behind UI work.
			this.loader.setPriority(1);
			createDirectories();
		}
	}

	/**
	 * Draws second over a mutable RGB_565 copy of first and returns the copy. Both inputs are
	 * recycled either way, so callers must not reuse them; if either is null, first is recycled
	 * and null is returned.
	 */
	private Bitmap combineBitmaps(Bitmap first, Bitmap second) {
		if (first == null || second == null) {
			if (first != null) {
				first.recycle();
			}
			return null;
		}
		Bitmap result = first.copy(rgbOptions.inPreferredConfig, true);
		first.recycle();

		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(second, 0.0f, 0.0f, new Paint());
		second.recycle();
		return result;
	}

	/**
	 * Shrinks the disk cache in two phases. First, among the entries listed under root, it deletes
	 * the first or last one (never the keep entry itself) until usage drops under 60% of
	 * maxDiskSize. If that is not enough, it deletes whole rows or columns of tiles in the keep
	 * folder that lie farthest from the view bounds.
	 */
	void trimDiskCache(String root, String keep) {
		if (viewMin == null || viewMax == null) {
			return;
		}

		long totalSize = FileUtil.getDirectorySize(root);
		boolean shouldTrim = true;
		int keepIndex;

		while (shouldTrim) {
			File[] entries = FileUtil.listFiles(root, true);
			int index = -1;
			for (int i = 0; i < entries.length; i++) {
				if (keep.equalsIgnoreCase(entries[i].getName())) {
					index = i;
				}
			}
			if (index != -1 && entries.length != 1) {
				// With 5 entries and keep at index 3, 3 >= 5/2 - 1 = 1, so entries[0] is removed;
				// with keep at index 0, the last entry is removed instead.
				boolean removeFromStart = index > 0 && index >= entries.length / 2 - 1;
				if (removeFromStart) {
					FileUtil.deleteDirectory(entries[0].getAbsolutePath(), true);
				} else {
					FileUtil.deleteDirectory(entries[entries.length - 1]
							.getAbsolutePath(), true);
				}
				totalSize = FileUtil.getDirectorySize(root);
				shouldTrim = (float) totalSize / (float) maxDiskSize >= 0.6f;
			} else {
				shouldTrim = (float) totalSize / (float) maxDiskSize >= 0.6f;
				break;
			}
		}

		if (shouldTrim && this.viewMin != null && this.viewMax != null) {
			do {
				int minX = Integer.MAX_VALUE;
				int minY = Integer.MAX_VALUE;
				int maxX = Integer.MIN_VALUE;
				int maxY = Integer.MIN_VALUE;
				// Each file name must be two integers joined by "_", or parseInt throws; the loop
				// builds the bounding box of the stored tiles.
				File[] files = FileUtil.listFiles(root +keep  + "/", false);

				if (files.length < 1) {
					break;
				}

				for (int i = 0; i < files.length; i++) {
					StringTokenizer tokenizer = new StringTokenizer(
							files[i].getName(), "_"); //$NON-NLS-1$
					int currentX = Integer.parseInt(tokenizer.nextToken());
					keepIndex = Integer.parseInt(tokenizer.nextToken());
					if (currentX < minX) {
						minX = currentX;
					}

					if (currentX > maxX) {
						maxX = currentX;
					}

					if (keepIndex < minY) {
						minY = keepIndex;
					}

					if (keepIndex > maxY) {
						maxY = keepIndex;
					}
				}

				// Distance between each side of the stored box and the matching side of the view;
				// the side with the largest gap is deleted. For example, with a view x range of
				// 10..20 and stored x of 2..21, the gaps are 8 and 1, so column x=2 goes first.
				int minDiffX = Math.abs(this.viewMin.getX().intValue() - minX);
				int maxDiffX = Math.abs(this.viewMax.getX().intValue() - maxX);
				int minDiffY = Math.abs(this.viewMin.getY().intValue() - minY);
				int maxDiffY = Math.abs(this.viewMax.getY().intValue() - maxY);

				// drop the row or column of tiles farthest from the visible area
				if (Math.max(minDiffX, maxDiffX) > Math.max(minDiffY, maxDiffY)) {
					if (minDiffX > maxDiffX) {
						files = FileUtil.listFiles(root + keep + "/", new PrefixFilter(this, minX + "_")); //$NON-NLS-1$ //$NON-NLS-2$
						for (int i = 0; i < files.length; i++) {
							// The running total is reduced by each deleted file's length instead
							// of measuring the folder again.
							totalSize -= files[i].length();
							FileUtil.deleteFile(files[i].getAbsolutePath());
						}

						shouldTrim = (float) totalSize / (float) maxDiskSize >= 0.6f;
					} else {
						files = FileUtil.listFiles(root + keep + "/", new PrefixFilter(this, maxX + "_")); //$NON-NLS-1$ //$NON-NLS-2$
						for (int i = 0; i < files.length; i++) {
							totalSize -= files[i].length();
							FileUtil.deleteFile(files[i].getAbsolutePath());
						}

						shouldTrim = (float) totalSize / (float) maxDiskSize >= 0.6f;
					}
				} else if (minDiffY > maxDiffY) {
					files = FileUtil.listFiles(root + keep + "/", new PrefixFilter(this, "_" + minY)); //$NON-NLS-1$ //$NON-NLS-2$
					for (int i = 0; i < files.length; i++) {
						totalSize -= files[i].length();
						FileUtil.deleteFile(files[i].getAbsolutePath());
					}

					shouldTrim = (float) totalSize / (float) maxDiskSize >= 0.6f;
				} else {
					files = FileUtil.listFiles(root + keep + "/", new PrefixFilter(this, "_" + maxY)); //$NON-NLS-1$ //$NON-NLS-2$
					for (int i = 0; i < files.length; i++) {
						totalSize -= files[i].length();
						FileUtil.deleteFile(files[i].getAbsolutePath());
					}

					shouldTrim = (float) totalSize / (float) maxDiskSize >= 0.6f;
				}
			} while (shouldTrim);
		}
	}

	/**
	 * Interrupts the update thread, then removes and recycles every bitmap in the table except the
	 * shared alphaBitmap, which several keys may point to.
	 */
	private void recycleCache(Hashtable<String, Bitmap> cache) {
		Bitmap bitmap;
		if (this.loader != null) {
			this.loader.interrupt();
		}

		if (cache.size() > 0) {
			Object[] keys = cache.keySet().toArray();
			for (int i = 0; i < keys.length; i++) {
				bitmap = (Bitmap) cache.remove((String) keys[i]);
				if (bitmap != null && bitmap != this.owner.alphaBitmap) {
					bitmap.recycle();
				}
			}
			cache.clear();
		}
	}

	/**
	 * Removes every entry whose "x:y" key lies outside the inclusive rectangle min..max and
	 * recycles those bitmaps after the scan. With bounds (3,4)-(6,8), key "7:5" is evicted (7 > 6)
	 * and "5:8" stays. Bitmaps that are already recycled and the shared alphaBitmap are skipped.
	 */
	void evictOutsideBounds(ScreenPoint min, ScreenPoint max, Hashtable<String, Bitmap> cache) {
		boolean isOutside;
		// Iterating a snapshot of the keys lets entries be removed inside the loop.
		Object[] keys = cache.keySet().toArray();
		ArrayList<Bitmap> toRecycle = new ArrayList<Bitmap>();
		int minX = min.getX().intValue();
		int maxX = max.getX().intValue();
		int minY = min.getY().intValue();
		int maxY = max.getY().intValue();

		System.gc();
		for (int i = 0; i < keys.length; i++) {
			String key = (String) keys[i];
			isOutside = false;
			StringTokenizer tokenizer = new StringTokenizer(key, ":"); //$NON-NLS-1$
			int currentX = Integer.parseInt(tokenizer.nextToken());
			int currentY = Integer.parseInt(tokenizer.nextToken());

			if (currentX < minX || currentX > maxX) {
				isOutside = true;
			} else if (currentY < minY || currentY > maxY) {
				isOutside = true;
			}

			if (isOutside) {
				toRecycle.add(cache.remove(key));
			}
		}

		for (int i = 0; i < toRecycle.size(); i++) {
			Bitmap bitmap = (Bitmap) toRecycle.get(i);
			if (bitmap != null && !bitmap.isRecycled()
					&& bitmap != this.owner.alphaBitmap) {
				bitmap.recycle();
			}
		}

		toRecycle.clear();
	}

	/**
	 * Checks for the tile file under the current layer folder; overlay=true switches to the hybrid
	 * folder. For example, road tile (12,34) at zoom 7 without HD is roadDir + "normal/07/12_34".
	 */
	private boolean hasDiskTile(int tileX, int tileY, int zoomLevel, boolean overlay) {
		String tileKey = String.valueOf(tileX) + "_" + tileY; //$NON-NLS-1$
		String baseLayerDir;
		if (this.mapType == 0) {
			baseLayerDir = this.roadDir;
		} else {
			baseLayerDir = this.satelliteDir;
		}

		if (overlay) {
			baseLayerDir = this.hybridDir;
		}

		if (this.hdEnabled) {
			baseLayerDir = baseLayerDir + "hd/"; //$NON-NLS-1$
		} else {
			baseLayerDir = baseLayerDir + "normal/"; //$NON-NLS-1$
		}

		String tileDir = baseLayerDir + this.zeroPadFormat.format(zoomLevel) + '/';
		return FileUtil.fileExists(tileDir + tileKey);
	}

	/**
	 * Same path rule as hasDiskTile, but always under the cadastral folder.
	 */
	private boolean hasOverlayDiskTile(int tileX, int tileY, int zoomLevel) {
		String tileKey = String.valueOf(tileX) + "_" + tileY; //$NON-NLS-1$
		String baseDir = this.cadastralDir;
		if (this.hdEnabled) {
			baseDir = baseDir + "hd/"; //$NON-NLS-1$
		} else {
			baseDir = baseDir + "normal/"; //$NON-NLS-1$
		}

		String tileDir = baseDir + this.zeroPadFormat.format(zoomLevel) + '/';
		return FileUtil.fileExists(tileDir + tileKey);
	}

	private void createDirectories() {
		FileUtil.ensureDirectory(roadDir + "normal/"); //$NON-NLS-1$
		FileUtil.ensureDirectory(roadDir + "hd/"); //$NON-NLS-1$
		FileUtil.ensureDirectory(satelliteDir + "normal/"); //$NON-NLS-1$
		FileUtil.ensureDirectory(satelliteDir + "hd/"); //$NON-NLS-1$
		FileUtil.ensureDirectory(hybridDir + "normal/"); //$NON-NLS-1$
		FileUtil.ensureDirectory(hybridDir + "hd/"); //$NON-NLS-1$
	}

	/**
	 * @return 0 = present in memory, 1 = present on disk, -1 = not found
	 */
	public int getTileState(int tileX, int tileY, boolean overlay) {
		// A recycled bitmap left in the table is purged and treated as absent, so callers fall
		// back to the disk or network.
		Bitmap cached = (Bitmap) this.memoryCache.get(String.valueOf(tileX) + ":" + tileY); //$NON-NLS-1$
		if (cached != null && cached.isRecycled()) {
			cached = null;
			this.memoryCache.remove(String.valueOf(tileX) + ":" + tileY); //$NON-NLS-1$
		}
		if (cached != null) {
			return 0;
		}
		if (hasDiskTile(tileX, tileY, zoom, overlay)) {
			return 1;
		}
		return -1;
	}

	/**
	 * Returns the cached bitmap or null, purging a recycled entry on the way.
	 */
	public Bitmap getTile(int tileX, int tileY) {
		Bitmap cached = (Bitmap) this.memoryCache.get(String.valueOf(tileX) + ":" + tileY); //$NON-NLS-1$
		if (cached != null && cached.isRecycled()) {
			this.memoryCache.remove(String.valueOf(tileX) + ":" + tileY); //$NON-NLS-1$
			cached = null;
		}
		if (cached == null) {
			return null;
		} else {
			return cached;
		}
	}

	public void clearCaches() {
		clearMemoryCache();
		clearOverlayCache();
	}

	/**
	 * Cache keys carry no zoom, so both tables are emptied to keep tiles from another zoom from
	 * being returned.
	 */
	public void setZoom(int zoomLevel) {
		this.zoom = zoomLevel;
		clearCaches();
	}

	public void putOverlayStream(int tileX, int tileY, InputStream stream,
			int version, int source) {
		// Accepts the stream only when its version and source match the current request;
		// undecodable data is silently ignored.
		if (stream != null && tileVersion == version && source == mapSource) {
			Bitmap decoded = BitmapFactory.decodeStream(stream, null,
					argbOptions);
			if (decoded != null) {
				overlayCache.put(String.valueOf(tileX) + ":" + tileY, decoded); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Decodes the bytes into the overlay cache under "x:y". Only version 5 is written to disk and
	 * gets an "hd/" folder; any other version builds a bare "normal/" path that is never saved.
	 */
	public void putTileBytes(int tileX, int tileY, byte[] data, int version, int source) {
		if (data == null) {
			return;
		}

		String tileKey = String.valueOf(tileX) + "_" + tileY; //$NON-NLS-1$
		String postfixHD = ""; //$NON-NLS-1$
		// Reset on every call so the disk write below depends only on this call's version.
		cadastralActive = false;
		// Only layer 5 (cadastral) is written to disk; other layers are decoded into the overlay
		// cache only.
		if (version == 5) {
			postfixHD = cadastralDir;
			cadastralActive = true;
		}

		if (hdEnabled && cadastralActive) {
			postfixHD += "hd/"; //$NON-NLS-1$
			Log.d("hts", "postfixHD : " + postfixHD);
		} else {
			postfixHD += "normal/"; //$NON-NLS-1$
			Log.d("hts", "postfixNormal : " + postfixHD);
		}

		Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length,
				rgbOptions);
		if (decoded != null) {
			overlayCache.put(String.valueOf(tileX) + ":" + tileY, decoded); //$NON-NLS-1$
		}

		if (diskCacheEnabled && cadastralActive) {
			FileUtil.saveFile(postfixHD, zeroPadFormat.format(zoom), tileKey, data);
		}
	}

	/**
	 * Stores a downloaded base tile. Results whose layer or quality code differs from the current
	 * settings are ignored. Null data means the server has no such tile and the alpha placeholder
	 * is cached so the tile is not requested again.
	 */
	public void putTile(int tileX, int tileY, byte[] data, byte[] overlayData,
			int tileSource, int mapSourceType) {
		String baseDir;
		if (tileSource == mapType && mapSourceType == mapSource) {
			if (data == null) {
				memoryCache.put(String.valueOf(tileX) + ":" + tileY, owner.alphaBitmap); //$NON-NLS-1$
				return;
			}
			String tileKey = String.valueOf(tileX) + "_" + tileY; //$NON-NLS-1$
			if (mapType == 0) {
				baseDir = roadDir;
			} else {
				baseDir = satelliteDir;
			}
			if (hdEnabled) {
				baseDir = baseDir + "hd/"; //$NON-NLS-1$
			} else {
				baseDir = baseDir + "normal/"; //$NON-NLS-1$
			}

			// Bytes are saved before decoding, so they reach disk even if every decode attempt
			// fails.
			if (diskCacheEnabled && data != null) {
				FileUtil.saveFile(baseDir, zeroPadFormat.format(zoom), tileKey, data);
			}

			Bitmap decoded = null;

			// Up to three decode attempts; catching Error also absorbs OutOfMemoryError, and a
			// null result retries.
			for (int i = 0; i < 3; i++) {
				try {
					decoded = BitmapFactory.decodeByteArray(data, 0, data.length, rgbOptions);
				} catch (Error e) {
				} catch (Exception e) {
				}

				if (decoded == null) {
				} else {
					// In hybrid mode a tile is cached only together with its overlay; the merged
					// bitmap replaces the plain one and the overlay bytes are saved under the
					// hybrid folder.
					if (hybridMode) {
						if (overlayData != null) {
							Bitmap overlay = BitmapFactory.decodeByteArray(
									overlayData, 0, overlayData.length, rgbOptions);
							decoded = combineBitmaps(decoded, overlay);
							String hybridDir = this.hybridDir;
							if (hdEnabled) {
								hybridDir = hybridDir + "hd/"; //$NON-NLS-1$
							} else {
								hybridDir = hybridDir + "normal/"; //$NON-NLS-1$
							}

							if (diskCacheEnabled && overlayData != null) {
								FileUtil.saveFile(hybridDir, zeroPadFormat.format(zoom),
										tileKey, overlayData);
							}
						} else {
							// Without overlay data a hybrid tile would be incomplete, so it is
							// recycled and nothing is cached.
							if (decoded != null) {
								decoded.recycle();
							}
							decoded = null;
						}
					}

					if (tileSource == mapType) {
						if (decoded != null) {
							memoryCache.put(String.valueOf(tileX) + ":"
									+ tileY, decoded); //$NON-NLS-1$
						}
						return;
					}
					if (decoded != null) {
						decoded.recycle();
					}
					return;
				}
			}
		}
	}

	/**
	 * Stores fresh copies of the bounds and passes them to the loader thread, replacing it first
	 * if it has already finished.
	 */
	public void setViewBounds(ScreenPoint minTile, ScreenPoint maxTile) {
		viewMin = new ScreenPoint(minTile.getX().intValue(), minTile.getY()
				.intValue());
		viewMax = new ScreenPoint(maxTile.getX().intValue(), maxTile.getY()
				.intValue());
		synchronized (loader) {
			if (loader.getState() == Thread.State.TERMINATED) {
				loader = new TileUpdateThread(this);
			}

			loader.setViewBounds(viewMin, viewMax);
		}
	}

	/**
	 * true picks the external storage root and disables the disk cache when that storage is not
	 * mounted; false picks the app's private files folder. Each layer folder is then rebuilt from
	 * baseDir.
	 */
	public void setStorage(boolean usePrimaryStorage) {
		if (usePrimaryStorage) {
			baseDir = Environment.getExternalStorageDirectory() + "/" + rootFolder;; //$NON-NLS-1$
			if (!Environment.getExternalStorageState().equalsIgnoreCase(
					"mounted")) { //$NON-NLS-1$
				setDiskCacheEnabled(false);
			}
		} else {
			baseDir = context.getFilesDir() + "/" + localDataFolder; //$NON-NLS-1$
		}

		this.roadDir = (new StringBuilder(this.baseDir)).append("ROAD/").toString(); //$NON-NLS-1$
		this.satelliteDir = (new StringBuilder(this.baseDir)).append("SATELLITE/").toString(); //$NON-NLS-1$
		this.hybridDir = (new StringBuilder(this.baseDir)).append("HYBRID/").toString(); //$NON-NLS-1$
		this.cadastralDir = (new StringBuilder(this.baseDir)).append(this.cadastralFolder).toString();
	}

	/**
	 * Layers 0, 1, 2 and 5 map to road, satellite, hybrid and cadastral folders; the file is read
	 * at the current zoom and quality, and null means it was not found.
	 */
	public byte[] loadTileBytes(int tileX, int tileY, int layer) {
		byte[] result = null;
		String tileKey = String.valueOf(tileX) + "_" + tileY; //$NON-NLS-1$

		String baseDir = null;
		if (layer == 0) {
			baseDir = roadDir;
		} else if (layer == 1) {
			baseDir = satelliteDir;
		} else if (layer == 2) {
			baseDir = hybridDir;
		} else if (layer == 5) {
			baseDir = cadastralDir;
		}

		if (this.hdEnabled) {
			baseDir = baseDir + "hd/"; //$NON-NLS-1$
		} else {
			baseDir = baseDir + "normal/"; //$NON-NLS-1$
		}

		String tileDir = baseDir + this.zeroPadFormat.format(zoom) + '/';
		result = FileUtil.readFile(tileDir + tileKey);
		if (result != null) {
			return result;
		}
		return null;
	}

	/**
	 * @return 0 = present in memory, 1 = present on disk, -1 = not found
	 */
	public int getOverlayState(int tileX, int tileY) {
		// Same contract as getTileState, checked against the overlay table and the cadastral
		// folder.
		Bitmap overlay = (Bitmap) this.overlayCache.get(String.valueOf(tileX) + ":" + tileY); //$NON-NLS-1$
		if (overlay != null && overlay.isRecycled()) {
			overlay = null;
			this.overlayCache.remove(String.valueOf(tileX) + ":" + tileY); //$NON-NLS-1$
		}
		if (overlay != null) {
			return 0;
		}
		if (hasOverlayDiskTile(tileX, tileY, zoom))
			return 1;
		else
			return -1;
	}

	public void clearMemoryCache() {
		recycleCache(memoryCache);
	}

	/**
	 * Enabling the cache also makes sure the layer folders exist.
	 */
	public void setDiskCacheEnabled(boolean enabled) {
		diskCacheEnabled = enabled;
		if (enabled) {
			createDirectories();
		}
	}

	public Bitmap getOverlayTile(int tileX, int tileY) {
		Bitmap overlay = (Bitmap) this.overlayCache.get(String.valueOf(tileX) + ":" + tileY); //$NON-NLS-1$
		if (overlay != null && overlay.isRecycled()) {
			this.overlayCache.remove(String.valueOf(tileX) + ":" + tileY); //$NON-NLS-1$
			overlay = null;
		}

		if (overlay == null) {
			return null;
		} else {
			return overlay;
		}
	}

	public void clearOverlayCache() {
		this.recycleCache(this.overlayCache);
		this.pendingUpdate = false;
	}

	/**
	 * True only while putTileBytes handles a version 5 tile.
	 */
	private boolean cadastralActive;
	private String cadastralDir = "";

	public void setMapType(int type) {
		mapType = type;

		// Type 2 turns on hybrid mode, in which putTile merges each tile with its overlay.
		if (type == 2)
			hybridMode = true;
		else
			hybridMode = false;
	}

	/**
	 * Starts the loader if it was never started; a terminated one is replaced and given the stored
	 * bounds, but stays in NEW state until a later call starts it. Each call also runs a
	 * ViewUpdateTask on a new thread to evict off-screen bitmaps.
	 */
	public void startWorkers() {
		synchronized (loader) {
			if (this.loader.getState() == Thread.State.TERMINATED) {
				this.loader = new TileUpdateThread(this);
				this.loader.setViewBounds(this.viewMin, this.viewMax);
				if (this.pendingUpdate) {
					this.loader.setPendingBounds(this.pendingMin, this.pendingMax);
				}
			} else if (this.loader.getState() == Thread.State.NEW) {
				this.loader.start();
			}
		}

		(new Thread(new ViewUpdateTask(this))).start();
	}

	public void setTileVersion(int version) {
		tileVersion = version;
	}

	/**
	 * 1000 and 1001 select normal folders and 1002 selects HD; other codes leave the HD flag
	 * unchanged. The memory cache is cleared because its keys do not record quality.
	 */
	public void setTileSource(int type) {
		mapSource = type;
		switch (type) {
		case 1000:
		case 1001:
			hdEnabled = false;
			break;

		case 1002:
			hdEnabled = true;
			break;
		}

		clearMemoryCache();
	}

	/**
	 * Records the bounds of an upcoming view, sets pendingUpdate, and forwards them to the loader,
	 * replacing a finished one with the current view bounds first.
	 */
	public void setPendingBounds(ScreenPoint minTile, ScreenPoint maxTile) {
		pendingMin = new ScreenPoint(minTile.getX().intValue(), minTile.getY().intValue());
		pendingMax = new ScreenPoint(maxTile.getX().intValue(), maxTile.getY().intValue());

		pendingUpdate = true;

		synchronized (loader) {
			if (loader.getState() == Thread.State.TERMINATED) {
				loader = new TileUpdateThread(this);
				loader.setViewBounds(viewMin, viewMax);
			}
			loader.setPendingBounds(pendingMin, pendingMax);
		}
	}

	/**
	 * Deletes the folder for map types 0, 1, 2 or 5; any other type does nothing.
	 */
	public void clearDiskCache(int mapType) {
		String cacheDir = null;
		if (mapType == 0) {
			cacheDir = roadDir;
		} else if (mapType == 1) {
			cacheDir = satelliteDir;
		} else if (mapType == 2) {
			cacheDir = hybridDir;
		} else if (mapType == 5) {
			cacheDir = cadastralDir;
		}
		if (cacheDir != null) {
			FileUtil.deleteDirectory(cacheDir, false);
		}
	}
}
