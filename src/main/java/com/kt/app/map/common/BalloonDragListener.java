/*
 * Callback a balloon overlay uses to report a tap's owner, map and screen point.
 */
package com.kt.app.map.common;

import beldatro.android.map.KMap;

public interface BalloonDragListener {
    public void onDrag(Object owner, KMap map, float x, float y);
}
