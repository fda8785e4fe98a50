package beldatro.android.map;

/**
 * Zooms in one level after a double tap, toward the tapped point.
 */
class DoubleTapRunnable implements Runnable {
	private final KMap map;

	DoubleTapRunnable(KMap map) {
		this.map = map;
	}

	@Override
	public void run() {
		map.zoomBy(2.0F);
	}
}
