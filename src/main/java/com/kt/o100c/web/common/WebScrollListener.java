/*
 * Callback for WebView scroll changes, giving the new and old scroll positions.
 */
package com.kt.o100c.web.common;

import android.webkit.WebView;

public interface WebScrollListener {
	void onWebScrolled(WebView webView, int l, int t, int oldl, int oldt);
}
