package com.kt.app.common;

/**
 * One cookie's name and value, as AppCookieManager.parseCookies splits them.
 */
public class CookiePair {

	private final String name;

	private final String value;

	public CookiePair(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
