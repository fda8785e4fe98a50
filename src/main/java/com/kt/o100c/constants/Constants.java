/*
 * Holds a mutable app-wide flag and a broadcast action,
 * "Constants.BROADCAST_MSG_TALK_ITEM_UPDATED", built from this class's simple name.
 */
package com.kt.o100c.constants;

/**
 * Application-wide constants.
 */
public class Constants {

    public static boolean enabled = false;
    public static final String talkItemUpdatedAction = Constants.class.getSimpleName() + ".BROADCAST_MSG_TALK_ITEM_UPDATED";
}
