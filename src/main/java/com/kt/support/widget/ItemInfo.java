/*
 * Mutable record of an item with its position, scrolling flag, width factor and offset.
 */
package com.kt.support.widget;

class ItemInfo {

    Object item;
    int position;
    boolean scrolling;
    float widthFactor;
    float offset;

}
