package com.kt.o100c.detail.talk.utils;

/**
 * 스크롤된 위치 변화를 받기 위한 콜백
 */
public interface ScrollOffsetListener {
    /**
     * Every call carries both the offsets and the deltas for each axis.
     */
    void onOffsetChanged(int xOffset, int yOffset, int xDelta, int yDelta);
}
