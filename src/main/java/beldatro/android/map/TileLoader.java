/*
 * Background thread that checks the licence, then loads the default images and the six tile maps,
 * and hands an InitResult to the listener. A refused check ends the run at once with null layers.
 * An interrupt stops the layer loop and suppresses the final callback.
 */
package beldatro.android.map;

import android.content.Context;

import java.util.HashMap;

import beldatro.android.tile.AuthChecker;
import beldatro.android.tilemap.TileMapInfo;
import beldatro.android.tilemap.TileMapLoader;
import beldatro.android.util.MapImageLoader;

/**
 * Loads the map's resources off the UI thread. The licence check runs first; when it refuses,
 * nothing else is fetched and the result reports failure.
 */
class TileLoader extends Thread {
	private final Context context;
	private final HashMap<String, String> props;
	private final MapResourceLoadedListener listener;

	TileLoader(Context context, HashMap<String, String> props, MapResourceLoadedListener listener) {
		// Keeping the application context stops this thread from holding on to an activity that
		// may be destroyed while it runs.
		this.context = context.getApplicationContext();
		this.props = props;
		this.listener = listener;
	}

	@Override
	public void run() {
		AuthChecker checker = AuthChecker.getInstance();
		// An authType of "auth_common" checks the user key together with the app ID; any other
		// value, including a missing one, checks the key alone.
		int code = "auth_common".equals(props.get("authType"))
				? checker.authenticate(props.get("userKey"), props.get("appID"))
				: checker.authenticate(props.get("userKey"));
		TileMapInfo[] layers = new TileMapInfo[6];
		// Any code but 0 is a refusal; the array is still all null, so InitResult reports failure.
		if (code != 0) {
			listener.onLoaded(new InitResult(false, null, layers));
			return;
		}
		MapImageLoader images = new MapImageLoader();
		if (!images.loadDefaultImages(context)) {
			// Failed default images leave a null loader, which makes InitResult fail, but the
			// layers are still loaded.
			images = null;
		}
		for (int i = 0; i < layers.length && !isInterrupted(); i++) {
			// The loop index is the layer number, 0 to 5; layers 3 and 4 may come back null
			// without failing the result.
			layers[i] = new TileMapLoader(i).load();
		}
		// After an interrupt the listener is never called, so the map receives no result from this
		// run.
		if (!isInterrupted()) {
			listener.onLoaded(new InitResult(true, images, layers));
		}
	}
}
