/*
 * Holds finished measurements in the order they were added and draws each one in turn.
 */
package beldatro.android.map;

import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * The finished measurements, drawn under the one in progress.
 */
class DistanceOverlayList {
	final ArrayList<DistanceMarker> markers = new ArrayList<>();

	/**
	 * The map argument is not kept; draw receives the map on every call instead.
	 */
	DistanceOverlayList(KMap map) {
	}

	void add(DistanceMarker marker) {
		markers.add(marker);
	}

	DistanceMarker getMarker(int index) {
		return markers.get(index);
	}

	void clear() {
		markers.clear();
	}

	void draw(Canvas canvas, KMap map) {
		// List order is paint order, so a later marker is drawn over an earlier one.
		for (DistanceMarker marker : markers) {
			marker.draw(canvas, map);
		}
	}
}
