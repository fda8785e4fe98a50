/*
 * Receives the number of the area the user selects, as a string.
 */
package com.kt.app.map;

public interface AreaSelectListener {
    void onAreaSelected(String tAresNo);
}
