/*
 * Callbacks for snap completion, scroll-state changes and position changes, each given an int.
 */
package com.kt.o100c.common.view;

/**
 * 监听接口
 */
public interface SnapListener {

    void onSnapped(int position);

    void onScrollStateChanged(int newState);

    void onPositionChanged(int position);

}
