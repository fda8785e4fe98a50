package com.kt.o100c.common.behavior;

public interface NestedScrollCallback {
    /**
     * A nested vertical scroll moved by scrolledY pixels.
     */
    void onScroll(int scrolledY);
}
