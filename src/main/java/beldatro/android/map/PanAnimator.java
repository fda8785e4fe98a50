package beldatro.android.map;

/**
 * Moves the map by a distance in map units over a few frames, then asks for the tiles of the new
 * view.
 */
class PanAnimator implements Runnable {
	private static final int FRAMES = 8;
	private final KMap map;
	private float stepX, stepY;
	private int frame;

	PanAnimator(KMap map) {
		this.map = map;
	}

	void start(float dx, float dy) {
		stepX = dx / FRAMES;
		stepY = dy / FRAMES;
		frame = 0;
		map.panning = true;
		map.handler.post(this);
	}

	void stop() {
		map.handler.removeCallbacks(this);
		map.panning = false;
	}

	@Override
	public void run() {
		if (!map.panning) {
			return;
		}
		map.shiftMap(stepX, stepY);
		map.refreshTiles();
		map.invalidate();
		if (++frame < FRAMES) {
			map.handler.postDelayed(this, 16);
		} else {
			map.panning = false;
			map.refreshTiles();
			map.boundsChanged = true;
			map.handler.sendMessage(map.handler.obtainMessage(KMap.DISPLAY_CHANGED, "pan end"));
		}
	}
}
