/*
 * Activity that shares a web page, with an optional image, to Weibo through the Weibo share SDK.
 * onCreate creates and registers the SDK API with the app key and reads the share extras. If there
 * is an image URL it loads the image through Picasso into a ShareImageTarget; without one it
 * closes with a no-data toast. shareToWeibo builds a multi-message from a web page object, adding
 * an image object when a thumbnail is present. It sends the message to the Weibo app or, in web
 * mode, with auth info and a stored token. Results come back through onNewIntent into onResponse.
 */
package com.kt.app.util.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.kt.app.common.BaseActivity;
import com.kt.o100c.R;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.toast.ToastUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import java.util.UUID;

/**
 * Implementation of Weibo Sharing
 */
public class ShareWeibo extends BaseActivity implements IWeiboHandler.Response {

	private final String logTag = "ShareWeibo";

	private final String weiboAppKey = "YOUR_WEIBO_APP_KEY";
	private final String altAppKey = "YOUR_WEIBO_ALT_APP_KEY";
	private final int modeSso = 1;
	private final int modeWeb = 2;
	private final String authScope = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
	private final String weiboPackageName = "com.sina.weibo";

	private IWeiboShareAPI wbApi = null;
	private String appKey;
	/**
	 * Selects the send path in shareToWeibo: modeSso sends to the Weibo app and modeWeb sends with
	 * auth info and a token; any other value sends nothing.
	 */
	private int shareType = modeSso;

	private String shareTitle;
	private String shareContent;
	String shareUrl;
	private String imageUrl;

	// Thumbnail loaded from the image URL.
	Bitmap thumbnail;
	View progressView;
	private Target imageTarget = new ShareImageTarget(this);

	private boolean isWeiboInstalled(Context context){
		AppLog.logInfo(logTag, "checkInstalled()");
		boolean installed;
		installed = AppUtils.isPackageInstalled("com.sina.weibo", context.getPackageManager());
		return installed;
	}

	final void shareToWeibo(){
		AppLog.logInfo(logTag, "share()");

		// An empty URL is only logged; it still becomes the actionUrl of both objects.
		if(TextUtils.isEmpty(shareUrl)){
			AppLog.logWarn(logTag, "share() mShareUrl is null");
		}

		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		weiboMessage.mediaObject = buildWebpageObject();
		if(thumbnail != null) {
			weiboMessage.imageObject = buildImageObject();
		}

		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;

		if(shareType == modeSso){
			// Share to Weibo APP
			wbApi.sendRequest(this, request);
		}else if(shareType == modeWeb){
			com.sina.weibo.sdk.auth.AuthInfo authInfo = new com.sina.weibo.sdk.auth.AuthInfo(this, appKey,
					"", authScope);

			// loadToken returns null only for a null context; otherwise its fields are empty
			// strings or 0 when nothing was saved, so token may still be an empty string.
			com.sina.weibo.sdk.auth.Oauth2AccessToken accessToken = WeiboTokenStore.loadToken(getApplicationContext());
			String token = "";
			if (accessToken != null) {
				token = accessToken.getToken();
			}

			// Share from WebPage.
			wbApi.sendRequest(this, request, authInfo, token, new WeiboShareListener(this));
		}
	}

	private WebpageObject buildWebpageObject() {
		WebpageObject mediaObject = new WebpageObject();
		// The id is a random UUID with its four dashes removed, leaving 32 hex characters; the
		// image object gets its own separate id.
		mediaObject.identify = UUID.randomUUID().toString().replace("-", "");
		mediaObject.title = shareTitle;
		mediaObject.description = shareContent;
		mediaObject.actionUrl = shareUrl;
		// Create thumb image.
		if(thumbnail != null) {
			// Forced to 150 by 150, so a non-square source is distorted; a 600 by 300 bitmap, for
			// example, is shrunk 4 times across and 2 times down.
			Bitmap bmp = Bitmap.createScaledBitmap(thumbnail, 150, 150, true);
			mediaObject.setThumbImage(bmp);
		}

		return mediaObject;
	}

	private ImageObject buildImageObject() {
		ImageObject mediaObject = new ImageObject();
		mediaObject.identify = UUID.randomUUID().toString().replace("-", "");
		// Set the same as WebPage.
		mediaObject.actionUrl = shareUrl;

		// Create thumb image.
		if(thumbnail != null) {
			// The image object is given the unscaled bitmap, while the web page object gets only
			// the 150 by 150 copy.
			mediaObject.setImageObject(thumbnail);
		}
		mediaObject.title = shareTitle;
		mediaObject.description = shareContent;

		return mediaObject;
	}

	// Weibo share response callback.
	@Override
	public void onResponse(BaseResponse response){
		AppLog.logInfo(logTag, "onResponse()");
		if(response != null){
			// Codes 0, 1 and 2 are handled under the names they log, and all three close the
			// activity, with a toast only for 2; any other code, or a null response, leaves it
			// open.
			switch (response.errCode) {
				case 0:
					AppLog.logInfo(logTag, "OK");
					finish();
					break;
				case 1:
					AppLog.logInfo(logTag, "CANCEL");
					finish();
					break;
				case 2:
					AppLog.logInfo(logTag, "FAIL");
					ToastUtils.makeText(this, R.string.wechat_share_failed, Toast.LENGTH_LONG).show();
					finish();
					break;
				default:
					break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppLog.logInfo(logTag, "onActivityResult() requestCode = " + requestCode + ", resultCode = " + resultCode);
		// Any activity result closes the activity, whatever the request or result code.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity);

		appKey = weiboAppKey;
		progressView = findViewById(R.id.vg_progress);

		// Created and registered before the extras are read, so wbApi is ready when shareToWeibo
		// or onNewIntent uses it.
		wbApi = WeiboShareSDK.createWeiboAPI(this, appKey);
		wbApi.registerApp();
		AppLog.logInfo(logTag, "onCreate() registerApp");

		Intent intent = getIntent();
		if(intent != null){
			shareUrl = intent.getStringExtra("INTENT_EXTRA_SHARE_URL");
			shareTitle = intent.getStringExtra("INTENT_EXTRA_SHARE_TITLE");
			shareContent = intent.getStringExtra("INTENT_EXTRA_SHARE_CONTS");
			imageUrl = intent.getStringExtra("INTENT_EXTRA_SHARE_IMGURL");

			AppLog.logInfo(logTag, "mTitle = " + shareTitle);
		}else{
			AppLog.logWarn(logTag, "Intent is empty");
		}

		if(!TextUtils.isEmpty(imageUrl)){
	        progressView.setVisibility(View.VISIBLE);
			Picasso.with(this).load(imageUrl).into(imageTarget);
		}else{
			ToastUtils.makeText(this, R.string.share_no_data, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		AppLog.logInfo(logTag, "onDestroy()");
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Passes the returned intent to the SDK, with this activity as the handler that receives
		// onResponse.
		wbApi.handleWeiboResponse(intent, this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppLog.logInfo(logTag, "onPause()");
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppLog.logInfo(logTag, "onResume()");
	}
}
