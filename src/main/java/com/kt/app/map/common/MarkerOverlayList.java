package com.kt.app.map.common;

import java.util.ArrayList;

public class MarkerOverlayList extends beldatro.android.map.a.d {
	ArrayList<beldatro.android.map.a.c> overlays = new ArrayList<beldatro.android.map.a.c>();

	@Override
	public int a() {
		return overlays.size();
	}

	@Override
	public beldatro.android.map.a.c a(int i) {
		// An index past the end returns null; a negative index still throws.
		if (i >= overlays.size()) {
			return null;
		}

		return overlays.get(i);
	}

	/**
	 * The old list is emptied before it is replaced, so anyone holding it sees it empty.
	 */
	public void clearMarkers() {
		overlays.clear();
		overlays = new ArrayList<beldatro.android.map.a.c>();
	}

	
}
