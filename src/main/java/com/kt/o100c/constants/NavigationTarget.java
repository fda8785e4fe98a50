/*
 * Lists four navigation destinations, all starting from home; the enum defines no behavior.
 */
package com.kt.o100c.constants;

public enum NavigationTarget {
    HOME_TO_HOME
    , HOME_TO_PROD
    , HOME_TO_STORE
    , HOME_TO_TALK
}
