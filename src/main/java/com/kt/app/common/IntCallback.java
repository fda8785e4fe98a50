/*
 * Callback that receives one selected int through onSelected.
 */
package com.kt.app.common;

public interface IntCallback {
    void onSelected(int which);
}
