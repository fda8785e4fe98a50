/*
 * Stand-in for the Baidu mobile statistics SDK (not served here): the send strategies the app names.
 */
package com.baidu.mobstat;

public enum SendStrategyEnum {
    APP_START, ONCE_A_DAY, SET_TIME_INTERVAL
}
