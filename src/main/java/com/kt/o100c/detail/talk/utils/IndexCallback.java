/*
 * Single-method callback interface that reports a changed index as one int.
 */
package com.kt.o100c.detail.talk.utils;

public interface IndexCallback {
    void onIndexChanged(int index);
}
