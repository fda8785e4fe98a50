/*
 * Offers static logging entry points by tag and level. Since no method has a body, calls run but
 * write nothing, while callers still pay to build their message strings.
 */
package com.kt.o100c.util.log;

/**
 * Logging facade; every method is a no-op.
 */
public class AppLog {
	
	private static String packageName = "com.kt.o100c";
	
	public static void logMessage(String message) {
	}
	
	public static void logInfo(String tag, String message) {
	}
	
	public static void logError(String tag, String message, Throwable e) {
	}
	
	public static void logDebug(String message) {
	}

	public static void logVerbose(String tag, String message) {
	}	
	
	public static void logWarn(String tag, String message) {
	}
	
	public static void logDebugDetail(String tag, String message) {
	}
	
}
