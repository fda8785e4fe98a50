/*
 * Empty class with no fields or methods, holding no behavior.
 */
package com.kt.o100c.main.common;

public class Placeholder {
}
