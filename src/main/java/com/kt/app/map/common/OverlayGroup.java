package com.kt.app.map.common;

import java.util.ArrayList;

public class OverlayGroup extends beldatro.android.map.a.f {
	
	ArrayList<beldatro.android.map.a.e> balloons = new ArrayList<beldatro.android.map.a.e>();

	@Override
	public int a() {
		return balloons.size();
	}

	@Override
	public beldatro.android.map.a.e a(int i) {
		// An index past the end returns null; a negative index still throws.
		if (i >= balloons.size()) {
			return null;
		}

		return balloons.get(i);
	}

	public void addOverlay(beldatro.android.map.a.e o) {
		balloons.add(o);
	}
	
	public void clearOverlays() {
		// Replaces the list without clearing it, so anyone holding the old list keeps its entries.
		balloons = new ArrayList<beldatro.android.map.a.e>();
	}
}
