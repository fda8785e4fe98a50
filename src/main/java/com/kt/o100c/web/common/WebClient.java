/*
 * Supplies the WebView callbacks: it logs page loads and errors, cancels loads with SSL errors,
 * always resends form resubmissions, and sends each navigation through a WebUrlOverrider. In
 * shouldOverrideUrlLoading, URLs starting with http are first reported to the hosting context when
 * it implements Handler.Callback. The overrider then decides whether the app consumes the URL; if
 * it does not, the default WebView handling applies. The overrider is built in either constructor
 * and its listener can be swapped later.
 */
package com.kt.o100c.web.common;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kt.o100c.detail.common.DetailDelegator;
import com.kt.o100c.detail.common.DetailFragment;
import com.kt.o100c.util.handler.CallbackPoster;
import com.kt.o100c.util.log.AppLog;

public class WebClient extends WebViewClient {

	private final String tag = "WEBClient";
	
	/**
	 * Set in both constructors and never reassigned; only its listener changes, through
	 * setDetailCallback.
	 */
	private WebUrlOverrider urlHandler;
	
	public WebClient() {
		super();
		
		// With no delegator the overrider starts with a null listener, which setDetailCallback can
		// supply later.
		urlHandler = new WebUrlOverrider(null);
	}
	
	public WebClient(DetailDelegator delegator) {
		super();
		
		urlHandler = new WebUrlOverrider(delegator);
	}
	
	public void setDetailCallback(DetailDelegator delegator) {
		urlHandler.setListener(delegator);
	}
	
	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		super.doUpdateVisitedHistory(view, url, isReload);
	}

	@Override
	public void onFormResubmission(WebView view, Message dontResend,
			Message resend) {
		AppLog.logInfo(tag, "onFormResubmission() dontResend=" + dontResend + ", resend=" + resend);
		// Because this always resends, reloading a page produced by a form post repeats the
		// submission without asking the user.
		resend.sendToTarget();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

        // For URLs of 1000 characters or more, only a fixed message is logged.
        if(url.length() < 1000)
            AppLog.logInfo(tag, "onPageFinished() url=" + url);
		else
		    AppLog.logInfo(tag, "onPageFinished() url too long");

		CookieManager cookiemanager = CookieManager.getInstance();
		// The cookie is read only to log whether one exists for this URL.
		String url_cookie = cookiemanager.getCookie(url);

		// the cookie value itself is not logged
		AppLog.logInfo(tag, "WebView::onPageFinished(). " + url + ", cookie: " + (url_cookie == null ? "" : "(hidden)"));
	}


	@Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        
        // A null URL returns right after the superclass call, before any cookie lookup.
        if(url == null) return;
        CookieManager cookiemanager = CookieManager.getInstance();
		String url_cookie = cookiemanager.getCookie(url);

		// the cookie value itself is not logged
		if(url.length() < 1000)
			AppLog.logInfo(tag, "onPageStarted() url=" + url + ", cookie: " + (url_cookie == null ? "" : "(hidden)"));
		else
			AppLog.logInfo(tag, "onPageFinished() url too long, cookie: " + (url_cookie == null ? "" : "(hidden)"));
    }
	
	@Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		AppLog.logInfo(tag, "onReceivedError() error = " + error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
		AppLog.logInfo(tag, "onReceivedHttpError()");
		// getStatusCode exists from API level 21, hence the version check. The error is only
		// logged; the WebView's default handling is unchanged.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			AppLog.logInfo(tag, "onReceivedHttpError() getStatusCode=" + errorResponse.getStatusCode());
		}
    }
	
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    	AppLog.logInfo(tag, "onReceivedSslError()");
    	// Cancelling aborts the load on any certificate error, so such pages are never shown.
    	handler.cancel();
    }

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result = false;
		AppLog.logInfo(tag, "---  shouldOverrideUrlLoading() ---");
		
		// A null or empty URL returns false, so the WebView handles the load itself.
		if(TextUtils.isEmpty(url)) {
			AppLog.logInfo(tag, "shouldOverrideUrlLoading() url is null");
			return result;
		}

		if(url.length() < 1000)
		    AppLog.logInfo(tag, "URL = " + url);
		else
            AppLog.logInfo(tag, "Too long url");

		// notify the hosting context of the new HTTP URL
		if(url.startsWith("http") && view.getContext() instanceof Handler.Callback) {
			// The message is sent before the override check, so the host hears of every URL
			// starting with "http" (https included), even ones the overrider consumes. Whatever
			// handles it must match msg.what MSG_LINK_SELECTED.
			Message msg = Message.obtain();
			msg.what = DetailFragment.MSG_LINK_SELECTED;
			msg.obj = url;
			new CallbackPoster(view.getContext(), (Handler.Callback)view.getContext()).send(msg);
		}

		// true tells the WebView the app handled the URL and it must not load it; otherwise the
		// superclass result decides.
		if(urlHandler.isOverrideUrl(view, url, view.getContext())) {
			result = true;
		}
		else {
			result = super.shouldOverrideUrlLoading(view, url);
		}

		return result;
	}

   
}
