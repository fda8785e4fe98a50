/*
 * Callback for absolute scroll positions plus the change since the last report.
 */
package com.kt.o100c.detail.talk.utils;

public interface ScrollPositionListener {
    void onPositionChanged(int xPos, int yPos, int xDelta, int yDelta);
}
