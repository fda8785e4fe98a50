/*
 * Turns gesture-detector callbacks into map actions. A long press goes to the overlays from
 * topmost down and, if none claims it, to the map listener. A scroll sets longPressStarted, and a
 * fling is passed to the map, which reports through its flinging flag whether it took it.
 */
package beldatro.android.map;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.List;

import beldatro.android.map.overlay.Overlay;

/**
 * Taps, double taps, long presses and flings for the map. A drag marks the press as one that may
 * end in a fling.
 */
class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
	private final KMap map;

	TapGestureListener(KMap map) {
		this.map = map;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// False on down leaves the detector's result for the down event unclaimed; the later
		// callbacks still arrive.
		return false;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		map.handleSingleTap(e);
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		map.handleDoubleTap(e);
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		map.longPress = true;
		List<Overlay> overlays = map.getOverlays();
		// Walks from the end of the list so the last-added overlay is asked first; the first
		// non-null answer stops both the search and the listener call.
		for (int i = overlays.size() - 1; i >= 0; i--) {
			if (overlays.get(i).onLongPress(map, e.getX(), e.getY()) != null) {
				return;
			}
		}
		if (map.mapListener != null) {
			map.mapListener.onLongPress(new ScreenPoint(e.getX(), e.getY()));
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Every scroll step sets this flag; the event itself stays unconsumed.
		map.longPressStarted = true;
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The velocities go to the map's onLongPress. The return value reads flinging after that
		// call, so the fling counts as handled only when the flag is set by then.
		map.onLongPress(velocityX, velocityY);
		return map.flinging;
	}
}
