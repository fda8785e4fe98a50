/*
 * Callback told when visibility changes; BaseFragment keeps an attaching context that implements
 * it.
 */
package com.kt.o100c.main.common;

public interface VisibilityListener {
    public void onVisibilityChanged(boolean isVisible);
}
