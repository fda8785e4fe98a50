/*
 * Callback interface that receives a rectangle as left, top, right and bottom ints.
 */
package com.kt.o100c.detail.talk.utils;

public interface RectCallback {
    void onRectChanged(int left, int top, int right, int bottom);
}
