/*
 * Selects which of two layout sets MenuButtonFactory inflates for a button.
 */
package com.kt.o100c.menu;

public enum ButtonTheme {
    BLACK, WHITE
}
