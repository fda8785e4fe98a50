package beldatro.android.map;

/**
 * Hands the loader's result to the map on the UI thread.
 */
class MapResourceLoadedListener {
	private final KMap map;

	MapResourceLoadedListener(KMap map) {
		this.map = map;
	}

	void onLoaded(final InitResult result) {
		map.handler.post(new Runnable() {
			@Override
			public void run() {
				map.setInitializeValues(result);
			}
		});
	}
}
