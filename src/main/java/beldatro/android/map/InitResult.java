package beldatro.android.map;

import beldatro.android.tilemap.TileMapInfo;
import beldatro.android.util.MapImageLoader;

/**
 * What the loader brings back: the default images and the six tile maps (0 road, 1 satellite, 2
 * hybrid, 3 traffic, 4 election, 5 cadastral). It succeeds when the licence check passed and the
 * images, the three base layers and the cadastral layer all loaded.
 */
class InitResult {
	private final boolean success;
	private final MapImageLoader imageLoader;
	private final TileMapInfo[] layers;

	InitResult(boolean authorized, MapImageLoader imageLoader, TileMapInfo[] layers) {
		this.imageLoader = imageLoader;
		this.layers = layers;
		this.success = authorized && imageLoader != null && layers[0] != null && layers[1] != null
				&& layers[2] != null && layers[5] != null;
	}

	boolean isSuccess() {
		return success;
	}

	MapImageLoader getImageLoader() {
		return imageLoader;
	}

	TileMapInfo getLayer(int index) {
		return layers[index];
	}

	TileMapInfo getOverlayLayer(int index) {
		return layers[index];
	}
}
