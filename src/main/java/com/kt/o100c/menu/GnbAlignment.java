/*
 * Chooses whether GnbMenuView places an added view in its left or right container.
 */
package com.kt.o100c.menu;

public enum GnbAlignment {
    LEFT, RIGHT
}
