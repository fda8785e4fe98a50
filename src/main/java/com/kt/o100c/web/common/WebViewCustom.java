/*
 * The app's standard WebView: nested scrolling from its superclass, a fixed set of settings, an
 * extended user agent, and hooks that forward scroll and touch events to optional listeners. Each
 * constructor applies the settings and then the user agent. In an editor preview both steps are
 * skipped.
 */
package com.kt.o100c.web.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import com.kt.app.common.APPlication;
import com.kt.o100c.constants.ServerHost;
import com.kt.o100c.util.log.AppLog;

public class WebViewCustom extends NestedScrollWebView {

	private final String TAG = "WebViewCustom";

	/**
	 * Null until initSettings runs, so initNestedHelper must run after it.
	 */
	private WebSettings settings;
	private WebScrollListener scrollListener;
	private WebTouchListener touchListener;
	/**
	 * The WebView's own user agent, captured once, so appending the suffix again starts from this
	 * base and never doubles it.
	 */
	private String userAgent;

	public WebViewCustom(Context context) {
		super(context);

		if (isInEditMode()) {
			return;
		}

		this.initSettings();
		this.initNestedHelper();
	}

	public WebViewCustom(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (isInEditMode()) {
			return;
		}

		initSettings();
		initNestedHelper();
	}

	public WebViewCustom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		if (isInEditMode()) {
			return;
		}

		initSettings();
		initNestedHelper();
	}

	private void initSettings() {

		settings = getSettings();
		userAgent = settings.getUserAgentString();

		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setUseWideViewPort(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setDomStorageEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setPluginState(WebSettings.PluginState.ON);
		// Together with letting script open windows, this routes window.open to
		// ProgressWebChromeClient.onCreateWindow when that client is set.
		settings.setSupportMultipleWindows(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		// Android 5.0 이상에서 Mixed Content 호환 모드 적용 및 서드파티 쿠키 허용
		try {
			// Both calls need API 21. Any exception is printed, and the remaining settings still
			// apply.
			if (Build.VERSION.SDK_INT >= 21) {
				settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.setAcceptCookie(true);
				cookieManager.setAcceptThirdPartyCookies(this, true);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		setHorizontalScrollBarEnabled(true);
		setHorizontalScrollbarOverlay(true);
		setVerticalScrollBarEnabled(true);
		setVerticalScrollbarOverlay(true);
		setScrollbarFadingEnabled(true);

		settings.setLoadWithOverviewMode(true);

		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

	}

	/****
	 * WebView의 UserAgent에 APP관련 정보 추가<br>
	 * appVer - APP버전<br>
	 * osType - OS구분<br>
	 * osVer - OS버전<br>
	 * deviceModel - 단말모델명<br>
	 * deviceId - 단말ID<br>
	 * langCd - 언어코드<br>
	 * memInfo - 쿠키에 저장된 회원정보<br>
	 * infwPath - 유입경로<br>
	 * gmt - GMT시간대<br>
	 * appMarketCd - 마켓코드
	 *****/
	private String buildUserAgentSuffix() {
		String langCd;
		// Language code 1 maps to zh; 0 and every other value map to en.
		switch (APPlication.getInstance().getAppInitializer().getLanguage()) {
		case 0:
			langCd = "en";
			break;
		case 1:
			langCd = "zh";
			break;
		default:
			langCd = "en";
			break;
		}

		StringBuilder builder = new StringBuilder();
		builder.append(" appVer/" + APPlication.getInstance().getAppInitializer().getAppVersion());
		builder.append(" osType/A");
		builder.append(" osVer/" + Build.VERSION.RELEASE);
		// Spaces become underscores so the model stays one token: "ABC 12" becomes "ABC_12".
		builder.append(" deviceModel/" + Build.MODEL.replace(' ', '_'));
		builder.append(" deviceId/" + APPlication.getInstance().getAppInitializer().getDeviceId());
		builder.append(" langCd/" + langCd);
		builder.append(" memInfo/" + APPlication.getInstance().getCookie(ServerHost.getBaseDomain(), "memInfo"));
		builder.append(" infwPath/" + APPlication.getInstance().getAppInitializer().getInfwPath());
		builder.append(" gmt/" + WebUtil.getTimeZoneOffset());
		builder.append(" appMarketCd/16");
		return builder.toString();
	}

	/**
	 * This is not the superclass's private method of the same name. This one writes the extended
	 * user agent into the settings.
	 */
	public void initNestedHelper() {
		settings.setUserAgentString(getUserAgent());
	}

	public String getUserAgent() {
		// Rebuilds the suffix on each call, so the cookie and the other values are read fresh each
		// time.
		return userAgent + buildUserAgentSuffix();

	}

	@Override
	public void loadUrl(String url) {
		super.loadUrl(url);

		// The URL is loaded before it is logged; URLs of 1000 characters or more are not printed.
		if (!TextUtils.isEmpty(url)) {

			if (url.length() < 1000) {
				AppLog.logMessage("[WebViewCustom] loadUrl : " + url);

			} else {
				AppLog.logMessage("[WebViewCustom] loadUrl is too long to print.");
			}
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// Notified after the WebView has updated its own scroll state.
		if (scrollListener != null) {
			scrollListener.onWebScrolled(this, l, t, oldl, oldt);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The listener sees the event before the superclass's nested scroll handling, which may
		// shift its coordinates.
		if (touchListener != null) {
			touchListener.onWebTouch(this, ev);
		}

		return super.onTouchEvent(ev);
	}

	public void setOnScrollChangedListener(WebScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public void setOnTouchEventListener(WebTouchListener touchListener) {
		this.touchListener = touchListener;
	}
}
