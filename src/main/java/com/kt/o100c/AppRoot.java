/*
 * Empty final class with no members; nothing in the shown code refers to it.
 */
package com.kt.o100c;

public final class AppRoot {
}
