/*
 * Activity that shares a web page to a WeChat chat through the WeChat SDK; it also handles SDK
 * request and response events, which it only logs. onCreate registers the app, reads the share
 * extras and requires an image URL. It loads that image through Picasso into a
 * WechatImageCallback, whose posted tasks call shareWebpage; with no image URL it ends with a
 * no-data toast and shares nothing. shareWebpage builds the message with an optional thumbnail and
 * sends it, closing only if the send is refused.
 */
package com.kt.app.util.share;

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
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Implementation of Wechat Sharing (exclude Moments of Friends)
 */
public class ShareWechat extends BaseActivity implements IWXAPIEventHandler {

	private final String logTag = "ShareWechat";
	private IWXAPI wxApi;
	private boolean firstResume = true;

	private String mTitle;
	private String mContent;
	private String mUrl;
	private String imageUrl;

    // Thumbnail loaded from the image URL.
	Bitmap thumbnail;
    View progressView;
	private Target imageTarget = new WechatImageCallback(this);

	final void shareWebpage(){
		AppLog.logInfo(logTag, "share()");

		// An empty URL is only logged; the message is still built from it and sent.
		if(TextUtils.isEmpty(mUrl)){
			AppLog.logWarn(logTag, "share() mShareUrl is null");
		}

		WXWebpageObject webpage = new WXWebpageObject(mUrl);
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = mTitle;
		msg.description = mContent;
        if(thumbnail != null) {
            // The thumbnail is forced to exactly 150 by 150; a 300 by 600 source, for example, is
            // shrunk 2 times across and 4 times down.
            Bitmap bmp = Bitmap.createScaledBitmap(thumbnail, 150, 150, true);
            msg.setThumbImage(bmp);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Prefixes the current milliseconds with "webpage" to form the transaction id.
		req.transaction = "webpage" + String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// Scene 0 here, where ShareMoments sets 1.
		req.scene = 0;

		boolean sendResult = wxApi.sendReq(req);
		if(!sendResult){
			ToastUtils.makeText(this, getString(R.string.wechat_share_failed), Toast.LENGTH_LONG).show();
			finish();
		}
	}

	private void registerWxApi(){
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppLog.logInfo(logTag, "onActivityResult() requestCode = " + requestCode + ", resultCode = " + resultCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity);
        progressView = findViewById(R.id.vg_progress);

		registerWxApi();

		Intent intent = getIntent();
		if(intent != null){
			mUrl = intent.getStringExtra("INTENT_EXTRA_SHARE_URL");
			mTitle = intent.getStringExtra("INTENT_EXTRA_SHARE_TITLE");
			mContent = intent.getStringExtra("INTENT_EXTRA_SHARE_CONTS");
			imageUrl = intent.getStringExtra("INTENT_EXTRA_SHARE_IMGURL");

			AppLog.logInfo(logTag, "mTitle = " + mTitle);
		}else{
			AppLog.logWarn(logTag, "Intent is empty");
		}

		// A null intent leaves imageUrl null, so that case also falls into the no-data branch and
		// finishes.
		if(!TextUtils.isEmpty(imageUrl)){
	        progressView.setVisibility(View.VISIBLE);
			Picasso.with(this).load(imageUrl).into(imageTarget);
		}else{
			AppLog.logWarn(logTag, "mImgUrl is empty");
			ToastUtils.makeText(this, R.string.share_no_data, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		AppLog.logInfo(logTag, "onDestroy()");
		super.onDestroy();
		wxApi.unregisterApp();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AppLog.logInfo(logTag, "onNewIntent() intent = " + intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppLog.logInfo(logTag, "onPause()");
	}

	@Override
	public void onReq(BaseReq arg0) {
		AppLog.logInfo(logTag, "onReq() req = " + arg0);
		// Request types 3 and 4 are only logged under the names shown; all other types are
		// ignored.
		switch(arg0.getType()){
        	case 3:
                AppLog.logInfo(logTag, "COMMAND_GETMESSAGE_FROM_WX");
		        break;
        	case 4:
                AppLog.logInfo(logTag, "COMMAND_SHOWMESSAGE_FROM_WX");
		        break;
        	default:
		        break;
		}
	}

	@Override
	public void onResp(BaseResp arg0) {
		AppLog.logInfo(logTag, "onResp() resp = " + arg0);
		// Each branch only logs a name for the code; none shows a toast or closes the activity.
		switch(arg0.errCode){
			case -4:
				AppLog.logInfo(logTag, "ERR_AUTH_DENIED");
				break;
			case -2:
				AppLog.logInfo(logTag, "ERR_USER_CANCEL");
				break;
			case 0:
				AppLog.logInfo(logTag, "ERR_OK");
				break;
			default:
				AppLog.logInfo(logTag, "UNKNOWN");
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppLog.logInfo(logTag, "onResume()");
		// The first resume follows onCreate; any later one, such as returning after the send,
		// closes the activity.
		if(firstResume){
			firstResume = false;
		}else {
			finish();
		}
	}
	
}
