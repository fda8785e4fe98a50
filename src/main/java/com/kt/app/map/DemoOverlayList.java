/*
 * Marker group backed by a plain list: the map library reads markers through getCount and
 * getMarker, and addOverlay appends to that same list.
 */
package com.kt.app.map;

import java.util.ArrayList;

class DemoOverlayList extends beldatro.android.map.overlay.MarkerGroup {
	ArrayList<beldatro.android.map.overlay.MarkerOverlay> overlays = new ArrayList<beldatro.android.map.overlay.MarkerOverlay>();
	final MapDemo demo;
	
	DemoOverlayList(MapDemo demo) {
		this.demo = demo;
	}

	@Override
	protected int getCount() {
		return overlays.size();
	}

	@Override
	protected beldatro.android.map.overlay.MarkerOverlay getMarker(int i) {
		// An index past the end gives null instead of throwing, but a negative index still throws
		// from ArrayList.
		if (i >= overlays.size()) {
			return null;
		}

		return overlays.get(i);
	}
	
	public void addOverlay(beldatro.android.map.overlay.MarkerOverlay o) {
		overlays.add(o);
	}
}
