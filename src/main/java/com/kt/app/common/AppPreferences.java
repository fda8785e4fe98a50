/*
 * Wraps the app's default SharedPreferences in typed getters and setters, with one key constant
 * per setting: first-launch flags, consent and auto-login flags, server and update info, agreement
 * URLs, AWS S3 settings, the current location and a set of temporary file paths. Every setter
 * writes with commit(), so the value is on disk when the call returns. Each stored value is read
 * back with an explicit default for an absent key. Login state combines a memInfo cookie held by
 * APPlication with the stored auto-login flag, and the current location is kept as two separately
 * encrypted strings.
 */
package com.kt.app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.kt.o100c.constants.ServerHost;
import com.kt.app.map.common.CPoint;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.log.AppLog;

import java.util.HashSet;
import java.util.Set;

public class AppPreferences {

	private final String firstTimeKey 					= "PREF_LAUNCH_FIRSTTIME";

	private final String firstTimeCoverKey 				= "PREF_LAUNCH_FIRSTTIME_COVER";
	
	private final String firstTimeCoverScrollKey		= "PREF_LAUNCH_FIRSTTIME_COVER_SCROLL";

	private final String firstTimeProdKey				= "PREF_LAUNCH_FIRSTTIME_PROD";

	private final String firstTimeProdTagKey			= "PREF_LAUNCH_FIRSTTIME_PROD_TAG";

	private final String firstTimeStoreKey 				= "PREF_LAUNCH_FIRSTTIME_STORE";

	private final String firstTimeTalkStackKey 			= "PREF_LAUNCH_FIRSTTIME_TALK_STACK";

	private final String firstTimeTalkDetailKey 		= "PREF_LAUNCH_FIRSTTIME_TALK_DETAIL";

	private final String firstTimeStoreDetailKey		= "PREF_LAUNCH_FIRSTTIME_STOREDETAIL";

	private final String pushTokenKey 					= "PREF_PUSH_TOKEN";			// push token

	private final String testServerKey 					= "PREF_TEST_SERVER";			// test server

	/**
	 * Used only as a prefix; the coordinates live under this key plus "LAT" and under this key
	 * plus "LONG".
	 */
	private final String curLocKey 						= "PREF_CURLOC";				// current location

	private final String deviceIdKey 					= "PREF_DEVICE_ID";				// device id

	private final String awsAccessKeyKey 				= "PREF_AWS_ACCESSKEY";

	private final String awsSecretKeyKey 				= "PREF_AWS_SECRETKEY";

	private final String awsS3ImgUrlBaseKey 			= "PREF_AWS_S3_IMGURLBASE";

	private final String awsS3BucketNameKey 			= "PREF_AWS_S3_BUCKETNAME";

	private final String awsS3RegionKey 				= "PREF_AWS_S3_REGION";


	/**
	 * Stored auto-login flag; isLoggedIn accepts it in place of the memInfo cookie.
	 */
	private final String autoLoginnedKey 				= "PREF_AUTO_LOGINNED";

	private final String returnUrlKey 					= "PREF_RETURN_URL";

	private final String languageKey 					= "PREF_LANGUAGE";

	/**
	 * The push, talk and auto-login settings below are strings that read as "Y" when never stored.
	 */
	private final String pushAgreeKey 					= "PREF_PUSH_AGREE";

	private final String talkAgreeKey 					= "PREF_TALK_AGREE";

	private final String autoLoginSetKey 				= "PREF_AUTO_LOGIN_SET";

	private final String svrAppVerKey 					= "PREF_SVR_APPVER";			// server ver

	private final String updateCodeKey 					= "PREF_UPDATE_CODE";

	private final String updateMarketUrlKey 			= "PREF_UPDATE_MARKETURL";

	private final String agreementSvcUseKey 			= "PREF_AGREEMENT_SVCUSE";

	private final String agreementPrivacyKey 			= "PREF_AGREEMENT_PRIVACY";

	private final String agreementOpenSrcKey 			= "PREF_AGREEMENT_OPENSRC";

	private final String infwPathKey 					= "PREF_INFW_PATH";

	private final String locAgreeKey 					= "PREF_LOC_AGREE";

	private final String noticeNomoreKey 				= "PREF_NOTICE_NOMORE";

	private final String myPageRefreshKey 				= "PREF_MYPAGE_REFRESH";

	private final String wechatTokenKey 				= "PREF_WECHAT_TOKEN";

	private final String uploadImgPathKey 				= "PREF_UPLOAD_IMG_PATH";

	private final String languageChangedKey 			= "PREF_LANGUAGE_CHANGED";

	/**
	 * Holds a string set rather than a single string; only addTempFile writes it.
	 */
	private final String tempFilesKey 					= "PREF_TEMP_FILES";

	/**
	 * Kept after construction because getPrefs may fetch the preferences again from it and
	 * getAppVersion queries the package manager with it.
	 */
	private Context context;

	private SharedPreferences prefs;

	private final String logTag = "Pref";

	/**
	 * Loads the default shared preferences at once, so getPrefs normally returns this cached
	 * instance.
	 */
	public AppPreferences(Context ctx) {

		context = ctx;

		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Returns the cached preferences, fetching the default ones again only when the field is null.
	 */
	private SharedPreferences getPrefs() {

		if (prefs == null) {

			prefs = PreferenceManager.getDefaultSharedPreferences(context);
		}

		return prefs;
	}

	public void clear() {
	}

	public boolean isFirstTime() {

		return getPrefs().getBoolean(firstTimeKey, true);
	}

	public void setFirstTime(boolean status) {

		getPrefs().edit().putBoolean(firstTimeKey, status).commit();
	}

	public boolean isFirstTimeCover() {

		return getPrefs().getBoolean(firstTimeCoverKey, true);
	}

	public void setFirstTimeCover(boolean status) {

		getPrefs().edit().putBoolean(firstTimeCoverKey, status).commit();
	}

	public boolean isFirstTimeCoverScroll() {

		return getPrefs().getBoolean(firstTimeCoverScrollKey, true);
	}

	public void setFirstTimeCoverScroll(boolean status) {

		getPrefs().edit().putBoolean(firstTimeCoverScrollKey, status).commit();
	}

	public boolean isFirstTimeProd() {

		return getPrefs().getBoolean(firstTimeProdKey, true);
	}

	public void setFirstTimeProd(boolean status) {

		getPrefs().edit().putBoolean(firstTimeProdKey, status).commit();
	}

	public boolean isFirstTimeProdTag() {

		return getPrefs().getBoolean(firstTimeProdTagKey, true);
	}

	public void setFirstTimeProdTag(boolean status) {

		getPrefs().edit().putBoolean(firstTimeProdTagKey, status).commit();
	}

	public boolean isFirstTimeStore() {

		return getPrefs().getBoolean(firstTimeStoreKey, true);
	}

	public void setFirstTimeStore(boolean status) {

		getPrefs().edit().putBoolean(firstTimeStoreKey, status).commit();
	}

	public boolean isFirstTimeTalkStack() {

		return getPrefs().getBoolean(firstTimeTalkStackKey, true);
	}

	public void setFirstTimeTalkStack(boolean status) {

		getPrefs().edit().putBoolean(firstTimeTalkStackKey, status).commit();
	}

	public boolean isFirstTimeTalkDetail() {

		return getPrefs().getBoolean(firstTimeTalkDetailKey, true);
	}

	public void setFirstTimeTalkDetail(boolean status) {

		getPrefs().edit().putBoolean(firstTimeTalkDetailKey, status).commit();
	}

	public boolean isFirstTimeStoreDetail() {

		return getPrefs().getBoolean(firstTimeStoreDetailKey, true);
	}

	public void setFirstTimeStoreDetail(boolean status) {

		getPrefs().edit().putBoolean(firstTimeStoreDetailKey, status).commit();
	}

	public String getReturnUrl() {

		// Null when no URL was ever stored.
		String ret = getPrefs().getString(returnUrlKey, null);

		AppLog.logInfo(logTag, "getReturnUrl() " + ret);

		return ret;
	}

	public void setReturnUrl(String url) {

		AppLog.logInfo(logTag, "setLogInType() " + url);

		getPrefs().edit().putString(returnUrlKey, url).commit();
	}

	public int getTestServer() {

		// 0 when never set.
		return getPrefs().getInt(testServerKey, 0);
	}

	public void setTestServer(int status) {

		getPrefs().edit().putInt(testServerKey, status).commit();
	}

	public int getLanguage() {

		// -1 when no language was ever stored.
		return getPrefs().getInt(languageKey, -1);
	}

	public void setLanguage(int lang) {

		getPrefs().edit().putInt(languageKey, lang).commit();
	}

	public String getPushAgree() {

		return getPrefs().getString(pushAgreeKey, "Y");
	}

	public void setPushAgree(String status) {

		getPrefs().edit().putString(pushAgreeKey, status).commit();
	}

	public String getTalkAgree() {

		return getPrefs().getString(talkAgreeKey, "Y");
	}

	public void setTalkAgree(String status) {

		getPrefs().edit().putString(talkAgreeKey, status).commit();
	}

	public String getAutoLoginSet() {

		return getPrefs().getString(autoLoginSetKey, "Y");
	}

	public void setAutoLoginSet(String status) {

		getPrefs().edit().putString(autoLoginSetKey, status).commit();
	}

	/**
	 * False until setAutoLogined stores a value.
	 */
	public boolean isAutoLogined() {

		boolean ret = getPrefs().getBoolean(autoLoginnedKey, false);

		AppLog.logInfo(logTag, "getAutoLogined() = " + ret);

		return ret;
	}

	/**
	 * Also sets the MyPage refresh flag, so a later getMyPageRefresh() reports true whether
	 * status is true or false.
	 */
	public void setAutoLogined(boolean status) {

		AppLog.logInfo(logTag, "setAutoLogined() " + status);

		getPrefs().edit().putBoolean(autoLoginnedKey, status).commit();

		setMyPageRefresh(true);
	}

	public String getServerAppVer() {

		// An empty stored version counts as missing, and the installed version name is used
		// instead. Example: before setServerAppVer runs, this returns what getAppVersion returns,
		// which is null if the package lookup failed.
		String ret = getPrefs().getString(svrAppVerKey, "");

		if (TextUtils.isEmpty(ret)) {

			ret = getAppVersion();
		}

		AppLog.logInfo(logTag, "getServerAppVer() " + ret);

		return ret;
	}

	public void setServerAppVer(String ver) {

		AppLog.logInfo(logTag, "setServerAppVer() " + ver);

		getPrefs().edit().putString(svrAppVerKey, ver).commit();
	}

	public void setUpdateCode(String code) {

		AppLog.logInfo(logTag, "setUpdateCode() " + code);

		getPrefs().edit().putString(updateCodeKey, code).commit();
	}

	public String getUpdateMarketUrl() {

		String ret = getPrefs().getString(updateMarketUrlKey, "");

		return ret;
	}

	public void setUpdateMarketUrl(String url) {

		AppLog.logInfo(logTag, "setUpdateMarketUrl() " + url);

		getPrefs().edit().putString(updateMarketUrlKey, url).commit();
	}

	public void setAgreementSvcUse(String term) {

		AppLog.logInfo(logTag, "setAgreementSvcUse() " + term);

		getPrefs().edit().putString(agreementSvcUseKey, term).commit();
	}

	public void setAgreementPrivacy(String term) {

		AppLog.logInfo(logTag, "setAgreementPrivacy() " + term);

		getPrefs().edit().putString(agreementPrivacyKey, term).commit();
	}

	public void setAgreementOpenSrc(String term) {

		AppLog.logInfo(logTag, "setAgreementOpenSrc() " + term);

		getPrefs().edit().putString(agreementOpenSrcKey, term).commit();
	}

	/**
	 * "000" when never set.
	 */
	public String getInfwPath() {

		String ret = getPrefs().getString(infwPathKey, "000");

		return ret;
	}

	public void setInfwPath(String path) {

		AppLog.logInfo(logTag, "setInfwPath() " + path);

		getPrefs().edit().putString(infwPathKey, path).commit();
	}

	public String getNoticeNomore() {

		String ret = getPrefs().getString(noticeNomoreKey, "");

		AppLog.logInfo(logTag, "getNoticeNomore() " + ret);

		return ret;
	}

	public void setNoticeNomore(String date) {

		AppLog.logInfo(logTag, "setNoticeNomore() " + date);

		getPrefs().edit().putString(noticeNomoreKey, date).commit();
	}

	public boolean getMyPageRefresh() {

		// False when never stored.
		boolean ret = getPrefs().getBoolean(myPageRefreshKey, false);

		AppLog.logInfo(logTag, "getMyPageRefresh() " + ret);

		return ret;
	}

	public void setMyPageRefresh(boolean status) {

		AppLog.logInfo(logTag, "setMyPageRefresh() " + status);

		getPrefs().edit().putBoolean(myPageRefreshKey, status).commit();
	}

	public String getWechatToken() {

		String ret = getPrefs().getString(wechatTokenKey, "");

		AppLog.logInfo(logTag, "getWechatToken()");

		return ret;
	}

	public void setWechatToken(String token) {

		AppLog.logInfo(logTag, "setWechatToken()");

		getPrefs().edit().putString(wechatTokenKey, token).commit();
	}

	public String getUploadImgPath() {

		String ret = getPrefs().getString(uploadImgPathKey, "");

		AppLog.logInfo(logTag, "getCameraFilePath() " + ret);

		return ret;
	}

	public void setUploadImgPath(String filePath) {

		AppLog.logInfo(logTag, "setCameraFilePath() " + filePath);

		getPrefs().edit().putString(uploadImgPathKey, filePath).commit();
	}

	/**
	 * Logged in means a non-empty memInfo cookie on the base domain or a stored auto-login flag.
	 * Example: with no cookie but an earlier setAutoLogined(true), this returns true.
	 */
	public boolean isLoggedIn() {

		boolean ret = false;

		String memInfo = APPlication.getInstance().getCookie(ServerHost.getBaseDomain(), "memInfo");

		// The OR short-circuits, so isAutoLogined and its log run only when the cookie is empty.
		if (!TextUtils.isEmpty(memInfo) || isAutoLogined()) {

			ret = true;
		}

		AppLog.logInfo(logTag, "getLogIn() = " + ret);

		return ret;
	}

	public String getDeviceId() {

		String ret = getPrefs().getString(deviceIdKey, "");

		return ret;
	}

	public void setDeviceId(String deviceId) {

		AppLog.logInfo(logTag, "setDeviceID() " + deviceId);

		getPrefs().edit().putString(deviceIdKey, deviceId).commit();
	}

	/**
	 * Returns null unless both stored coordinates decrypt to non-empty text, parse as floats and
	 * are both non-zero.
	 */
	public CPoint getCurrentLocation() {

		CPoint ret;

		String curLocLatText = getPrefs().getString(curLocKey + "LAT", "");

		String curLocLongText = getPrefs().getString(curLocKey + "LONG", "");

		// Both strings go through decryptAes before the emptiness check; an absent key passes an
		// empty string in.
		String curLocLat = AppUtils.decryptAes(curLocLatText);

		String curLocLong = AppUtils.decryptAes(curLocLongText);

		if (!TextUtils.isEmpty(curLocLat) && !TextUtils.isEmpty(curLocLong)) {

			try {

				float lat = Float.parseFloat(curLocLat);

				float lng = Float.parseFloat(curLocLong);

				// A zero in either coordinate counts as unset. Example: latitude "37.5" with
				// longitude "0.0" gives null.
				if (lat == 0 || lng == 0) {

					ret = null;

				} else {

					ret = new CPoint(lat, lng);

					AppLog.logInfo(logTag, "getCurrentLocation() " + ret);
				}

			} catch (Exception e) {

				// A parse failure is printed and turned into null instead of propagating to the
				// caller.
				e.printStackTrace();

				ret = null;
			}

		} else {

			AppLog.logInfo(logTag, "Current location is not set.");

			ret = null;
		}

		return ret;
	}

	/**
	 * loc must not be null, since its latitude and longitude are read directly. Each coordinate is
	 * turned into text, encrypted and committed under its own suffixed key, the form
	 * getCurrentLocation reads back.
	 */
	public void setCurrentLocation(CPoint loc) {

		AppLog.logInfo(logTag, "setCurrentLocation() " + loc);

		String lat = String.valueOf(loc.latitude);

		String lng = String.valueOf(loc.longitude);

		String encLat = AppUtils.encryptAes(lat);

		String encLng = AppUtils.encryptAes(lng);

		getPrefs().edit().putString(curLocKey + "LAT", encLat).commit();

		getPrefs().edit().putString(curLocKey + "LONG", encLng).commit();
	}

	/**
	 * Returns the installed package's versionName, or null if the lookup throws.
	 */
	public String getAppVersion() {

		String ret = null;
		try {

			ret = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

		} catch (Exception e) {

			e.printStackTrace();
		}

		return ret;
	}

	public String getAwsAccessKey() {

		String ret = getPrefs().getString(awsAccessKeyKey, "");

		AppLog.logInfo(logTag, "getAwsAccessKey()");

		return ret;
	}

	public void setAwsAccessKey(String key) {

		AppLog.logInfo(logTag, "setAwsAccessKey()");

		getPrefs().edit().putString(awsAccessKeyKey, key).commit();
	}

	public String getAwsSecretKey() {

		String ret = getPrefs().getString(awsSecretKeyKey, "");

		AppLog.logInfo(logTag, "getAwsSecretKey()");

		return ret;
	}

	public void setAwsSecretKey(String key) {

		AppLog.logInfo(logTag, "setAwsSecretKey()");

		getPrefs().edit().putString(awsSecretKeyKey, key).commit();
	}

	public String getAwsS3ImgUrlBase() {

		String ret = getPrefs().getString(awsS3ImgUrlBaseKey, "");

		AppLog.logInfo(logTag, "getAwsS3ImgBaseUrl() " + ret);

		return ret;
	}

	public void setAwsS3ImgUrlBase(String url) {

		AppLog.logInfo(logTag, "setAwsS3ImgBaseUrl() " + url);

		getPrefs().edit().putString(awsS3ImgUrlBaseKey, url).commit();
	}

	public String getAwsS3BucketName() {

		String ret = getPrefs().getString(awsS3BucketNameKey, "");

		AppLog.logInfo(logTag, "getAwsS3BucketName() " + ret);

		return ret;
	}

	public void setAwsS3BucketName(String name) {

		AppLog.logInfo(logTag, "setAwsS3BucketName() " + name);

		getPrefs().edit().putString(awsS3BucketNameKey, name).commit();
	}

	public String getAwsS3Region() {

		String ret = getPrefs().getString(awsS3RegionKey, "");

		AppLog.logInfo(logTag, "getAwsS3Region() " + ret);

		return ret;
	}

	public void setAwsS3Region(String region) {

		AppLog.logInfo(logTag, "setAwsS3Region() " + region);

		getPrefs().edit().putString(awsS3RegionKey, region).commit();
	}

	/**
	 * Nothing writes the location agreement, so the location is allowed until a caller stores
	 * otherwise.
	 */
	public boolean isLocationAllowed() {

		return getPrefs().getBoolean(locAgreeKey, true);
	}

	/**
	 * The member the memInfo cookie names, or null when nobody is logged in.
	 */
	public String getUserId() {

		String memInfo = APPlication.getInstance().getCookie(ServerHost.getBaseDomain(), "memInfo");

		// Unlike isLoggedIn, the auto-login flag is not consulted, so this can return null while
		// isLoggedIn returns true.
		return TextUtils.isEmpty(memInfo) ? null : memInfo;
	}

	public void setLanguageChanged(boolean changed) {

		getPrefs().edit().putBoolean(languageChangedKey, changed).commit();
	}

	/**
	 * Remembers a temporary file the app wrote, so it can be found and deleted later.
	 */
	public void addTempFile(String path) {

		// The set returned by getStringSet must not be modified, so a new HashSet copy is built;
		// the empty default covers the first call.
		Set<String> files = new HashSet<String>(getPrefs().getStringSet(tempFilesKey, new HashSet<String>()));

		// A path already present stays once, because the set ignores duplicates.
		files.add(path);

		// Stores the whole set back, replacing the previous one.
		getPrefs().edit().putStringSet(tempFilesKey, files).commit();
	}
}
