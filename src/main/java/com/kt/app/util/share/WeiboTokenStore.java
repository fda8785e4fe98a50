/*
 * Reads and writes a Weibo OAuth access token as four entries in the SharedPreferences file
 * com_weibo_sdk_android: uid, access token, refresh token and expiry time. ShareWeibo reads it
 * when sending in web mode.
 */
package com.kt.app.util.share;

import android.content.Context;
import android.content.SharedPreferences;

public class WeiboTokenStore {
	public static com.sina.weibo.sdk.auth.Oauth2AccessToken loadToken(Context context){
		com.sina.weibo.sdk.auth.Oauth2AccessToken token = null;
		// A null context gives null; otherwise a token is always returned, holding empty strings
		// and 0 for any key not yet saved.
		if(context != null){
			token = new com.sina.weibo.sdk.auth.Oauth2AccessToken();
			SharedPreferences sp = context.getSharedPreferences(
					"com_weibo_sdk_android", Context.MODE_APPEND);
			token.setUid(sp.getString("uid", ""));
			token.setToken(sp.getString("access_token", ""));
			token.setRefreshToken(sp.getString("refresh_token", ""));
			token.setExpiresTime(sp.getLong("expires_in", 0L));
		}
		return token;
	}

	public static void saveToken(Context context, com.sina.weibo.sdk.auth.Oauth2AccessToken token){
		if(context != null && token != null){
			SharedPreferences sp = context.getSharedPreferences(
					"com_weibo_sdk_android", Context.MODE_APPEND);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("uid", token.getUid());
			editor.putString("access_token", token.getToken());
			editor.putString("refresh_token", token.getRefreshToken());
			editor.putLong("expires_in", token.getExpiresTime());
			// commit writes before returning; nothing is written when either the context or the
			// token is null.
			editor.commit();
		}
	}
}
