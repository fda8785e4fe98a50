/*
 * Bridges java.net cookie handling onto the process-wide WebView cookie store, so code using this
 * CookieHandler and web pages share one set of cookies. get turns the WebView cookies for a URI
 * into a Cookie request header, and put writes Set-Cookie values back, with a flush so the
 * persisted store stays current. Each WebView call is chosen by API level, using the API 21
 * methods or the older CookieSyncManager path; the constructor creates that manager before any
 * flush can need it. restoreSession rebuilds the store around the session id, and parseCookies is
 * the shared splitter for raw cookie strings.
 */
package com.kt.app.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import com.kt.o100c.constants.ApiEndpoint;
import com.kt.o100c.constants.ServerHost;
import com.kt.o100c.util.log.AppLog;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppCookieManager extends CookieManager {
	private static final String logTag = AppCookieManager.class.getSimpleName();

	/**
	 * Obtained once in the constructor; every cookie read, write and removal in this class goes
	 * through it.
	 */
	private android.webkit.CookieManager webCookieManager;

	/**
	 * Splits a raw string such as "a=1; b=; =x; c; t=p=q" into pairs. a=1 is kept, and so is t
	 * with value p=q, since only the first '=' separates name from value. b (empty value), =x
	 * (empty name) and c (no '=') are dropped. Null or empty input returns an immutable empty
	 * list, so callers must not add to that result.
	 */
	public static List<CookiePair> parseCookies(String cookies) {
		List<CookiePair> cookieList;
		if (TextUtils.isEmpty(cookies)) {
			cookieList = Collections.emptyList();
		} else {
			cookieList = new ArrayList<CookiePair>();
			cookies = cookies.trim();
			if (!TextUtils.isEmpty(cookies)) {
				final String[] cookiePairs = cookies.split(";");
				if (cookiePairs != null && cookiePairs.length > 0) {
					for (String cookiePair : cookiePairs) {
						cookiePair = cookiePair.trim();
						if (!TextUtils.isEmpty(cookiePair)) {
							int pos = cookiePair.indexOf('=');
							if (pos >= 0) {
								try {
									final String key = cookiePair.substring(0, pos).trim();
									final String value = cookiePair.substring(pos + 1).trim();
									if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
										cookieList.add(new CookiePair(key, value));
									}
								} catch (Exception e) {}
							}
						}
					}
				}
			}
		}
		return cookieList;
	}

	public AppCookieManager(Context contxt) {
		// A null store makes the superclass keep its own in-memory store, but get and put are
		// overridden below, so requests through this handler read and write only the WebView
		// store.
		super(null, CookiePolicy.ACCEPT_ALL);
		webCookieManager = android.webkit.CookieManager.getInstance();
		// Below API 21, flushCookies calls CookieSyncManager.getInstance(), which needs this
		// instance to exist first.
		if (Build.VERSION.SDK_INT < 21) {
			CookieSyncManager.createInstance(contxt);
		}
	}

	/**
	 * The flush flag lets restoreSession2 skip a flush here, because it flushes once after the
	 * cookies are rewritten.
	 */
	private void removeAllCookies(boolean flush) {
		if (Build.VERSION.SDK_INT >= 21) {
			webCookieManager.removeSessionCookies(null);
			webCookieManager.removeAllCookies(null);
		} else {
			webCookieManager.removeSessionCookie();
			webCookieManager.removeAllCookie();
		}
		if(flush){
			flushCookies();
		}
		AppLog.logInfo(logTag, "remove all cookies.");
	}

	/**
	 * Keeps only non-empty JSESSIONID values, wipes every cookie, then writes them back under
	 * getHost with Path=/store/.
	 */
	private void restoreSession2() {
		flushCookies();
		// Only cookies the WebView would send to the intro endpoint URL are read, but
		// removeAllCookies below wipes cookies for every host and path.
		final String rawCookie = webCookieManager.getCookie(ApiEndpoint.INTRO_GET.getFullUrl());
		List<CookiePair> cookies = AppCookieManager.parseCookies(rawCookie);
		if (cookies != null) {
			for (Iterator<CookiePair> it = cookies.iterator(); it.hasNext();) {
				final CookiePair cookiePair = it.next();
				boolean remove = false;
				// The name match ignores case, so "jsessionid=abc" is kept and is rewritten under
				// the upper-case name below.
				if ("JSESSIONID".equalsIgnoreCase(cookiePair.getName())) {
					if (TextUtils.isEmpty(cookiePair.getValue())) {
						remove = true;
					}
				} else {
					remove = true;
				}
				if (remove) {
					it.remove();
				}
			}
		}
		// The wipe must come before the rewrite, or other cookies would survive alongside the
		// restored session id.
		removeAllCookies(false);
		if (cookies != null) {
			for (CookiePair cookiePair : cookies) {
				// Example: a kept value abc becomes "JSESSIONID=abc; Path=/store/; HttpOnly"; each
				// kept pair is written in list order.
				final String cookieText = String.format("JSESSIONID=%s; Path=/store/; HttpOnly",  cookiePair.getValue());
				webCookieManager.setCookie(ServerHost.getHost(), cookieText);
				AppLog.logInfo(logTag, "restore JSESSIONID. " + cookieText);
			}
		}
		flushCookies();
	}	
		
	public void restoreSession() {
		restoreSession2();
	}

	/**
	 * Removes only cookies with no expiry, keeping persistent ones, then flushes so the removal
	 * reaches storage.
	 */
	public void removeSessionCookies() {
		if (Build.VERSION.SDK_INT >= 21) {
			webCookieManager.removeSessionCookies(null);
		} else {
			webCookieManager.removeSessionCookie();
		}
		flushCookies();
		AppLog.logInfo(logTag, "remove session cookies.");
	}

	public void flushCookies() {
		if (Build.VERSION.SDK_INT >= 21) {
			webCookieManager.flush();
		} else {
			CookieSyncManager.getInstance().sync();
		}
	}

	/**
	 * Returns null when uri or requestHeaders is null. Otherwise it returns {"Cookie": [cookies]},
	 * or an empty map when the WebView holds none for that URL. The supplied request headers are
	 * not merged in.
	 */
	@Override
	public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) {
		Map<String, List<String>> headers = null;
		if (uri != null && requestHeaders != null) {
			flushCookies();
			String cookies = webCookieManager.getCookie(uri.toString());
			if (!TextUtils.isEmpty(cookies)) {
				// The WebView string is already in "a=1; b=2" header form, so it goes in as a
				// single value.
				headers = Collections.singletonMap("Cookie", Collections.singletonList(cookies));
			} else {
				headers = Collections.emptyMap();
			}
		}
		return headers;
	}

	/**
	 * Stores each Set-Cookie and Set-Cookie2 value, matched case-insensitively, against the full
	 * response URI, and the WebView applies any domain and path attributes. HttpURLConnection
	 * reports its status line under a null key, which the isEmpty check skips, along with entries
	 * that have an empty value list. One flush after the loop covers every value.
	 */
	@Override
	public void put(URI uri, Map<String, List<String>> responseHeaders) {
		if (uri != null && responseHeaders != null) {
			final String urlStr = uri.toString();
			for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
				final String key = entry.getKey();
				final List<String> value = entry.getValue();
				if (!TextUtils.isEmpty(key) && value != null && !value.isEmpty()) {
					if (key.equalsIgnoreCase("Set-Cookie") || key.equalsIgnoreCase("Set-Cookie2")) {
						for (String v : value) {
							webCookieManager.setCookie(urlStr, v);
						}
					}
				}
			}
			flushCookies();
		}
	}
}
