package beldatro.android.map;

/**
 * Keeps the map moving after a fling, slowing down each frame and stopping at the map's edge.
 */
class FlingAnimator implements Runnable {
	private static final float FRAME_SECONDS = 0.016F;
	private final KMap map;
	private float velocityX, velocityY;
	private BoundingBox bounds;

	FlingAnimator(KMap map) {
		this.map = map;
	}

	/**
	 * Velocities in pixels per second, as the gesture detector reports them.
	 */
	void start(int velocityX, int velocityY) {
		this.velocityX = velocityX;
		this.velocityY = velocityY;
		float halfW = map.getWidth() / 2 * map.displayMetersPerPixel;
		float halfH = map.getHeight() / 2 * map.displayMetersPerPixel;
		bounds = new BoundingBox(map.center.getX() - halfW, map.center.getY() - halfH,
				map.center.getX() + halfW, map.center.getY() + halfH);
		map.flinging = true;
		map.handler.post(this);
	}

	void stop() {
		map.handler.removeCallbacks(this);
		map.flinging = false;
	}

	@Override
	public void run() {
		if (!map.flinging) {
			return;
		}
		// screen y grows downward and map y upward, as in a drag
		float[] moved = map.clampToBounds(velocityX * FRAME_SECONDS, -velocityY * FRAME_SECONDS, bounds);
		map.shiftMap(moved[2], moved[3]);
		map.refreshTiles();
		map.invalidate();
		velocityX *= 0.9F;
		velocityY *= 0.9F;
		if ((moved[2] != 0 || moved[3] != 0) && Math.abs(velocityX) + Math.abs(velocityY) > 50) {
			map.handler.postDelayed(this, 16);
		} else {
			map.flinging = false;
			map.lastBounds = null;
			map.paint.setDither(false);
			map.paint.setFilterBitmap(true);
			map.refreshTiles();
			map.boundsChanged = true;
			map.handler.sendMessage(map.handler.obtainMessage(KMap.DISPLAY_CHANGED, "fling end"));
		}
	}
}
