/*
 * Callback that receives touch events from a WebView.
 */
package com.kt.o100c.web.common;

import android.view.MotionEvent;
import android.webkit.WebView;

public interface WebTouchListener {
	void onWebTouch(WebView webView, MotionEvent ev);
}
