/*
 * Static helpers for web pages: reading the device's UTC offset, reading values from query
 * strings, and building javascript: URLs that a WebView runs when loaded.
 */
package com.kt.o100c.web.common;

import android.text.TextUtils;

import com.kt.o100c.util.log.AppLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class WebUtil {
	
	public static String getTimeZoneOffset() {

		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
		Date currentTime = cal.getTime();
		// Pattern Z uses the formatter's default time zone, not the GMT calendar. A +0900 zone
		// formats as +0900, and the first three characters give +09, dropping the minutes.
		SimpleDateFormat dateformat = new SimpleDateFormat("Z");
		String strDate = dateformat.format(currentTime);

		if(!TextUtils.isEmpty(strDate) && strDate.length() > 2) {
			return strDate.substring(0, 3);
		}
		else {
			return null;
		}
	}
	
	public static String getQueryValue(String query, String paramKey) {
		String value = null;
		
		if(paramKey == null || query == null) return value;
		
		// Matches the first occurrence anywhere in the query and returns everything after it. Key
		// b= in a=1&b=2 gives 2; a missing key gives null.
		int idx = query.indexOf(paramKey);
		if(idx >= 0) {
			value = query.substring(idx + paramKey.length());			
		}
		AppLog.logInfo("WebUtil", "getValue() value = " + value);
		
		return value;
	}
	
	public static String[] splitParams(String queryString) {
		if(queryString == null) return null;
		String[] arrTemp = queryString.split("&");

		return arrTemp;
	}
	
	public static String buildJsCall(String interfaceName) {
		return String.format("javascript:%s()", interfaceName);
	}

	/**
	 * The argument goes inside single quotes without escaping. buildJsCallWithArgs, by contrast,
	 * inserts its args without quotes.
	 */
	public static String buildJsCallWithArg(String interfaceName, String args) {
        return String.format("javascript:%s('%s')", interfaceName, args);
    }

    public static String buildJsExpression(String expr) {
        return String.format("javascript:%s", expr);
    }

    public static String buildJsCallWithArgs(String interfaceName, String args) {
        return String.format("javascript:%s(%s)", interfaceName, args);
    }
	
}
