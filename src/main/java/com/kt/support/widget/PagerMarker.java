package com.kt.support.widget;

/**
 * Empty marker interface.
 */
interface PagerMarker {

}
