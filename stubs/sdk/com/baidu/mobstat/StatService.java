/*
 * Stand-in for the Baidu mobile statistics SDK (not served by any registry reachable here).
 * A plain stand-in that lets the app's code run: it sends nothing anywhere.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void setSessionTimeOut(int seconds) {
    }

    public static void setOn(Context context, int exceptionLog) {
    }

    public static void setLogSenderDelayed(int seconds) {
    }

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int interval, boolean wifiOnly) {
    }

    public static void setDebugOn(boolean debug) {
    }

    public static void onPageStart(Context context, String page) {
    }

    public static void onPageEnd(Context context, String page) {
    }
}
