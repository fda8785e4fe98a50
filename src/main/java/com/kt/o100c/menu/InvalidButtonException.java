/*
 * Thrown by MenuButtonFactory when a button type has no layout in the chosen theme.
 */
package com.kt.o100c.menu;

public class InvalidButtonException extends IllegalArgumentException {

    public InvalidButtonException(String type) {
        super("not supported this type : " + type);
    }
}
