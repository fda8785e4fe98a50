/*
 * Marker group whose markers live in the balloons list: addOverlay appends, getMarker reads by
 * index and gives null past the end, and clearOverlays swaps in a new empty list.
 */
package com.kt.app.map.common;

import java.util.ArrayList;

public class OverlayGroup extends beldatro.android.map.overlay.MarkerGroup {
	
	ArrayList<beldatro.android.map.overlay.MarkerOverlay> balloons = new ArrayList<beldatro.android.map.overlay.MarkerOverlay>();

	@Override
	public int getCount() {
		return balloons.size();
	}

	@Override
	public beldatro.android.map.overlay.MarkerOverlay getMarker(int i) {
		if (i >= balloons.size()) {
			return null;
		}

		return balloons.get(i);
	}

	public void addOverlay(beldatro.android.map.overlay.MarkerOverlay o) {
		balloons.add(o);
	}
	
	public void clearOverlays() {
		// The old list object is dropped rather than cleared.
		balloons = new ArrayList<beldatro.android.map.overlay.MarkerOverlay>();
	}
}
