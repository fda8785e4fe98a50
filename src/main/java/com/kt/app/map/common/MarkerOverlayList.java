/*
 * Label group kept in a list that the map library reads through getCount and getLabel, and
 * clearMarkers empties it and starts a fresh list.
 */
package com.kt.app.map.common;

import java.util.ArrayList;

public class MarkerOverlayList extends beldatro.android.map.overlay.LabelGroup {
	ArrayList<beldatro.android.map.overlay.LabelOverlay> overlays = new ArrayList<beldatro.android.map.overlay.LabelOverlay>();

	@Override
	public int getCount() {
		return overlays.size();
	}

	@Override
	public beldatro.android.map.overlay.LabelOverlay getLabel(int i) {
		// An index past the end gives null rather than an exception.
		if (i >= overlays.size()) {
			return null;
		}

		return overlays.get(i);
	}

	public void clearMarkers() {
		overlays.clear();
		overlays = new ArrayList<beldatro.android.map.overlay.LabelOverlay>();
	}

	
}
