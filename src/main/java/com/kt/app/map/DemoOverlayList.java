package com.kt.app.map;

import java.util.ArrayList;

/**
 * Overlay list backed by an ArrayList.
 */
class DemoOverlayList extends beldatro.android.map.a.f {
	ArrayList<beldatro.android.map.a.e> overlays = new ArrayList<beldatro.android.map.a.e>();
	final MapDemo demo;
	
	DemoOverlayList(MapDemo demo) {
		this.demo = demo;
	}

	@Override
	protected int a() {
		return overlays.size();
	}

	@Override
	protected beldatro.android.map.a.e a(int i) {
		// An index past the end returns null instead of throwing; a negative index still throws.
		if (i >= overlays.size()) {
			return null;
		}

		return overlays.get(i);
	}
	
	public void addOverlay(beldatro.android.map.a.e o) {
		overlays.add(o);
	}
}
