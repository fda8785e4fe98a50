/*
 * Singleton that formats dates for display and parses server timestamps. Display formats sit in a
 * SparseArray keyed by format type. The type starts as the app initializer's language value and
 * can be changed with setFormatType; a type with no entry falls back to the key-1 format. Server
 * strings are parsed with the yyyyMMddHHmmss pattern in the Asia/Seoul zone.
 */
package com.kt.app.common;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.SparseArray;

import com.kt.o100c.R;
import com.kt.o100c.util.log.AppLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeFormatter {

	private static final String TAG = TimeFormatter.class.getSimpleName();
	private static volatile TimeFormatter instance;
	
	/**
	 * volatile plus the second check inside the lock let concurrent first calls create only one
	 * instance.
	 */
	public static TimeFormatter getInstance() {
		if(instance == null) {
			synchronized(TimeFormatter.class) {
				if(instance == null) {
					instance = new TimeFormatter();
				}
			}
		}
		return instance;
	}
	
	private final SimpleDateFormat serverFormat;
	private final SparseArray<SimpleDateFormat> formatters;
	private final SimpleDateFormat defaultFormat;
	private int formatType;
	
	private SimpleDateFormat getFormat() {
		SimpleDateFormat format = formatters.get(formatType);
		return format != null ? format: defaultFormat;
	}
	
	private TimeFormatter() {
		formatters = new SparseArray<>();
		SimpleDateFormat ampm = new SimpleDateFormat("yyyy.M.d h:mm a", Locale.ENGLISH);
		formatters.put(1, ampm);
		defaultFormat = ampm;
		
		SimpleDateFormat h24 = new SimpleDateFormat("d MMM. yyyy h:mm a", Locale.ENGLISH);
		formatters.put(0, h24);
		
		serverFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
		serverFormat.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
		formatType = APPlication.getInstance().getAppInitializer().getLanguage();
	}
	
	public void setFormatType(int type) {
		this.formatType = type;
	}
	
	/**
	 * Returns an empty string if context or date is null. A date a day or more ago uses
	 * formatDate; otherwise the result is whole hours, or whole minutes with a floor of 1.
	 * Example: 90 minutes ago gives 1 hour, 20 seconds ago gives 1 minute, and a future date also
	 * gives 1 minute.
	 */
	public String formatRelativeTime(Context context, Date date) {
		String relativeTime = "";
		if(context != null && date != null) {
			long diff = System.currentTimeMillis() - date.getTime();
			if (diff >= DateUtils.DAY_IN_MILLIS) {
				relativeTime = formatDate(date);
			} else if (diff >= DateUtils.HOUR_IN_MILLIS) {
				relativeTime = context.getString(R.string.message_talk_hour_ago_format, (int)(diff / DateUtils.HOUR_IN_MILLIS));
			} else {
				relativeTime = context.getString(R.string.message_talk_minute_ago_format, Math.max((int)(diff / DateUtils.MINUTE_IN_MILLIS), 1));
			}
		}
		return relativeTime;
	}
	
	public String formatDate(Date date) {
		return date == null ? "" : getFormat().format(date);
	}
	
	/**
	 * Returns null, after logging the error, when source cannot be parsed, so callers must check
	 * for null.
	 */
	public Date parseDate(String source) {
		Date date = null;
		try {
			date = serverFormat.parse(source);
		} catch (Exception e) {
			AppLog.logError(TAG, "", e);
		}
		return date;
	}
}
