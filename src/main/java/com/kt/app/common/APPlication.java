/*
 * Holds process-wide state for the app. onCreate installs a cookie handler, clears stored
 * preferences, builds the session stack manager, and configures the image loader, the Wire network
 * client and two analytics services, then applies fonts. Other code reaches this object through
 * the static getInstance, which is set only during onCreate. Two web view holders are created
 * lazily here, and each is rebuilt on its next use after its release method sets it to null.
 * getCookie calls syncCookies first, so the WebView cookie store is written out before the cookie
 * header is parsed.
 */
package com.kt.app.common;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.kt.o100c.common.view.WebViewContainer;
import com.kt.o100c.common.view.WebViewHost;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.font.FontConfigurator;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.web.common.WebViewCustom;
import com.kt.support.wire.Wire;
import com.kt.support.wire.WireBuilder;

import java.io.File;
import java.lang.reflect.Method;
import java.net.CookieHandler;
import java.text.SimpleDateFormat;
import java.util.Date;

public class APPlication extends Application {
	
	/**
	 * Returns null until onCreate has run, because the field is assigned there.
	 */
	public static APPlication getInstance() {
		return instance;
	}
	
	private static APPlication instance;
	private StackManager sessionManager;


	private AppPreferences appInitializer;
	private WebViewContainer webViewHolder;
	private WebViewHost webViewManager;
	private com.google.android.gms.analytics.Tracker analyticsTracker;
	private int state;

	/**
	 * Creates the container on the first call, using that caller's context. Later calls return the
	 * same instance and ignore their context until releaseWebViewHolder clears it.
	 */
	public WebViewContainer getWebViewHolder(final Context context) {
		if (webViewHolder == null){
			webViewHolder = new WebViewContainer(context);
		}

		return webViewHolder;
	}


	/**
	 * Returns the value of the cookie called name for url, or an empty string when it is absent,
	 * empty or past its auto-login expiry. It never returns null.
	 */
	public String getCookie(final String url, final String name)
	{
		AppLog.logInfo("APPlication", "getCookie() site=" + url + " name=" + name);
		syncCookies();

		String cookies = CookieManager.getInstance().getCookie(url);
		String cookieValue = null;

		if (!TextUtils.isEmpty(cookies)) {

			// The cookie header is split on ';' into key=value pairs that may start with spaces,
			// which is why every key is trimmed before it is compared.
			String[] cookieList = cookies.split(";");
			for (String cookie : cookieList) {
                AppLog.logInfo("APPlication", "cookie = " + cookie.split("=")[0].trim());
				// Exact key match: only the pair whose key equals the name is used.
				if (cookie.split("=")[0].trim().equals(name)) {
					// The value starts after the first '=', so 'sid=ab=c' yields 'ab=c'.
					int index = cookie.indexOf("=");
					if (0 <= index) {
						cookieValue = cookie.substring(index + 1).trim();
					}
					break;
				}
			}

			// Once a value is found, the first pair that contains autoLoginExpDtime is parsed as
			// yyyyMMddHHmmss. If the current time is after it, the value is dropped and an empty
			// string is returned. A parse failure is only printed, and the value is kept.
			if (!TextUtils.isEmpty(cookieValue)) {
				// autologinexpdtime check
				for (String cookie : cookieList) {
					if (cookie.contains("autoLoginExpDtime")) {
						String[] expParts = cookie.split("=");
						// A pair with nothing after '=' splits into a single element, so the
						// expiry string is null and the date check is skipped.
						String autoLoginExpDtimeStr = expParts.length > 1 ? expParts[1] : null;
						if (!TextUtils.isEmpty(autoLoginExpDtimeStr)) {
							try {
								SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
								Date autoLoginExpDtimeDate = df.parse(autoLoginExpDtimeStr);
								if (new Date().after(autoLoginExpDtimeDate)) {
									AppLog.logInfo("APPlication", "---------------------------");
									AppLog.logInfo("APPlication", "Cookie Expired!!");
									AppLog.logInfo("APPlication", "---------------------------");
									cookieValue = null;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						break;
					}
				}
			}

			AppLog.logInfo("APPlication", "CookieValue found = " + !TextUtils.isEmpty(cookieValue));
		}
		return !TextUtils.isEmpty(cookieValue) ? cookieValue : "";
	}

	public void setState(final int state){
		this.state = state;
	}


	/**
	 * Relies on analyticsTracker, which is created in onCreate. An empty or null url sends
	 * nothing.
	 */
	public void sendTracker(final String url){
		if(!TextUtils.isEmpty(url)){
			analyticsTracker.setScreenName(url);
			analyticsTracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
			AppLog.logInfo("APPlication", "sendTracker() " + url);
		}
	}

	/**
	 * Runs from onCreate and again on every configuration change, after the language update there.
	 */
	public void initFonts(){
		FontConfigurator.getInstance()
				.newConfig()
				.setDefaultFont("sans-serif")
				.addFont("sans-serif-light")
				.addFont("sans-serif-medium")
				.addFont("sans-serif")
				.apply();
	}

	public StackManager getSessionManager() {
		return sessionManager;
	}

	public AppPreferences getAppInitializer() {
		return appInitializer;
	}


	/**
	 * Builds the host with the application context, only once until releaseWebView clears it.
	 */
	public void initWebViewManager(){
		if (webViewManager == null) {
			webViewManager = new WebViewHost(getApplicationContext());
		}
	}

	/**
	 * Creates the host on demand, so callers such as the service guide's User-Agent lookup can ask
	 * for a web view at any time.
	 */
	public WebViewCustom getDefaultWebView(){
		if (webViewManager == null) {
			AppLog.logDebugDetail("APPlication", "mDefaultWebView is null");
			initWebViewManager();
		}

		return webViewManager.obtainWebView();
	}

	/**
	 * Destroys the host's web view and drops the reference, so the next getDefaultWebView builds a
	 * fresh host.
	 */
	public void releaseWebView(){

		if (webViewManager != null){
			webViewManager.destroyWebView();
		}

		webViewManager = null;
	}

	/**
	 * Destroys the holder's web view if one is present and clears the holder, so getWebViewHolder
	 * makes a new one.
	 */
	public void releaseWebViewHolder(){
		if (webViewHolder != null && webViewHolder.getWebView() != null){
			webViewHolder.getWebView().destroy();
		}

		webViewHolder = null;
	}

	/**
	 * Assumes the default CookieHandler is the AppCookieManager installed in onCreate. Any failure
	 * is printed and ignored, including a ClassCastException from a different handler.
	 */
	public void flushCookieHandler(){
		try{
			((AppCookieManager)CookieHandler.getDefault()).restoreSession();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * On API 21 and up, CookieManager.flush writes cookies to storage. Below that,
	 * CookieSyncManager must exist before sync, so it is created first.
	 */
	public void syncCookies(){
		// Good to have, first tell Webview to sync
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			flushCookies();
		} else {
			android.webkit.CookieSyncManager.createInstance(getApplicationContext());
			android.webkit.CookieSyncManager.getInstance().sync();
		}
	}

	@TargetApi(21)
	private void flushCookies() {
		CookieManager.getInstance().flush();
	}

	public int getState(){
		return state;
	}

	/*
	 * 概 要 : 초기화 설정.
	 */
	@TargetApi(19)
	public void clearAppData() {

		// commit writes synchronously, so preferences are cleared before the data wipe below.
		PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().clear().commit();

		// From KitKat the system clears all of the app's user data. Earlier versions delete every
		// entry in the app data directory, taken as the parent of the cache directory, except lib.
		if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
			((ActivityManager)getSystemService(ACTIVITY_SERVICE)).clearApplicationUserData();
		} else {
			File cache = getCacheDir();
			File appDir = new File(cache.getParent());
			if (appDir.exists()) {
				String[] children = appDir.list();
				for (String s : children) {
					if (!s.equals("lib")) {
						deleteRecursive(new File(appDir, s));
					}
				}
			}
		}

	}
	/*
	 * 概 要 : 파일 또는 디렉토리 내용 삭제. * 사 용 : 폴더 및 디렉토리 삭제시.
	 */
	private boolean deleteRecursive(File fileOrDirectory) {
	    // Returns true only if every file under the path was deleted. Directories are walked but
	    // not removed themselves, and one failure keeps the result false: two files where the
	    // second fails gives false. A null argument returns true.
	    boolean bReturn = true;

		if (fileOrDirectory != null) {
		    if (fileOrDirectory.isDirectory()) {
		    	for (String child : fileOrDirectory.list()) {
		    		if (!deleteRecursive(new File(fileOrDirectory, child)) && bReturn) {
		    			bReturn = false;
		    		}
		    	}
		    } else {
		    	bReturn = fileOrDirectory.delete();
		    }
	    }

	    return bReturn;
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
        AppLog.logInfo("APPlication", "onConfigurationChanged() newConfig = " + newConfig);
        // The language is updated before initFonts reapplies the font configuration.
        AppUtils.updateLanguage(getInstance().getApplicationContext());
        initFonts();
	}

	@Override
	public void onCreate() {
		super.onCreate();

		AppLog.logInfo("APPlication", "APPlicaton onCreate()");

		// Installed first so that java.net cookie handling goes through AppCookieManager, which
		// flushCookieHandler later casts back to.
		CookieHandler.setDefault(new AppCookieManager(getApplicationContext()));

		try {
			// Reflectively calls getInstance with this application on a clipboard UI manager class
			// when that class exists. Any failure, including its absence, is ignored.
			final Class<?>  mClz = Class.forName("android.sec.clipboard.ClipboardUIManager");//生成相应的class实例
			final Method method = mClz.getDeclaredMethod("getInstance", Context.class);//取得一个method实例
			method.invoke(null, this);//反射调用ClipboardUIManager的getInstance()
		}catch(final Exception e){
			//Does not exist
		}

		// Assigned only after the reflection call, so getInstance returns null until this point.
		instance = this;

        //앱 설정 값 관리 초기화.
		appInitializer = new AppPreferences(this);
		// clear is called on the new preferences object at every process start.
		appInitializer.clear();

		sessionManager = new StackManager(this); // passing Application cotext

		com.facebook.FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
	    com.facebook.FacebookSdk.sdkInitialize(getApplicationContext(), new FacebookInit(this));

		// Picasso uses ARGB_8888 bitmaps on Lollipop and later and RGB_565 before that. It is
		// registered as the global Picasso instance.
		com.squareup.picasso.Picasso.setSingletonInstance(new com.squareup.picasso.Picasso.Builder(getApplicationContext())
				.defaultBitmapConfig(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565)
				.indicatorsEnabled(false)
				.build());

		// Registers the Wire client that later requests use, such as the push agreement call in
		// the service guide.
		Wire.setInstance(new WireBuilder(this)
				.setCacheFactory(new UserAgentRequestFactory())
				.setResponseParser(new TalkResponseParser())
				.setDebug(false)
				.build());

		// Created once per process. sendTracker depends on it being non-null.
		if (analyticsTracker == null) {
			analyticsTracker = com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).newTracker("UA-XXXXXXXX-X");
			analyticsTracker.enableExceptionReporting(true);
			analyticsTracker.enableAutoActivityTracking(true);
		}

		StatService.setSessionTimeOut(30);
		StatService.setOn(this, 1);
		StatService.setLogSenderDelayed(0);
		StatService.setSendLogStrategy(this, SendStrategyEnum.SET_TIME_INTERVAL, 1, false);
		StatService.setDebugOn(false);

		// Pre-Lollipop devices need a CookieSyncManager instance before syncCookies or other
		// cookie calls use it.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			CookieSyncManager.createInstance(getApplicationContext());
		}

		initFonts();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	@Override
	public void onTrimMemory(final int level) {
		super.onTrimMemory(level);
	}

}
