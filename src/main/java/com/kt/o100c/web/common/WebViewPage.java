/*
 * Connects a WebViewCustom to a pull-to-refresh layout, reloading the page on refresh. It also
 * stores a single-instance flag that callers read back, and can clear the page to a blank one.
 */
package com.kt.o100c.web.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewTreeObserver;

import com.kt.o100c.util.log.AppLog;

public class WebViewPage implements SwipeRefreshLayout.OnRefreshListener, ViewTreeObserver.OnScrollChangedListener {
	
	private WebViewCustom webView;
	
	private boolean singleInstance;
	
	public WebViewPage(WebViewCustom webView, boolean singleInstance) {
		this.webView = webView;
		this.singleInstance = singleInstance;
	}
	
	@Override
	public void onRefresh() {
		// 새로고침을 위한 인터페이스 콜백
		
		AppLog.logInfo("WebViewPage", "onRefresh()");
		// Reloads the current URL in the same WebView.
		webView.reload();
	}

	@Override
	public void onScrollChanged() {
		if(webView.getScrollY() == 0) {
		}
	}

	public boolean isSingleInstance() {
		AppLog.logInfo("WebViewPage", "mSingleInstance = " + singleInstance);
		return singleInstance;
	}
	
	public void loadBlankPage() {
		// about:blank replaces the shown content while keeping the same WebView instance.
		webView.loadUrl("about:blank");
	}
	
}
