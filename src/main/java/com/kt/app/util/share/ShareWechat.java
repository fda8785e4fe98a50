package com.kt.app.util.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.b.a.ak;
import com.b.a.bi;
import com.kt.app.common.BaseActivity;
import com.kt.o100c.R;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.toast.ToastUtils;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.a_2;
import com.tencent.mm.sdk.openapi.b_2;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.openapi.f;
import com.tencent.mm.sdk.openapi.k;
import com.tencent.mm.sdk.openapi.o;

/**
 * Implementation of Wechat Sharing (exclude Moments of Friends)
 */
public class ShareWechat extends BaseActivity implements f {

	private final String logTag = "ShareWechat";
	private e wxApi;
	private boolean firstResume = true;

	private String mTitle;
	private String mContent;
	private String mUrl;
	private String imageUrl;

    // Thumbnail loaded from the image URL.
	Bitmap thumbnail;
    View progressView;
	/**
	 * Held in a field so the load target stays reachable for as long as the activity while the
	 * image loads.
	 */
	private bi imageTarget = new WechatImageCallback(this);

	/**
	 * Runs only after the image load ends, because onCreate closes the activity when there is no
	 * image URL. A failed load shares without a thumbnail.
	 */
	final void shareWebpage(){
		AppLog.logInfo(logTag, "share()");

		// An empty URL is only logged. The message is still built and sent.
		if(TextUtils.isEmpty(mUrl)){
			AppLog.logWarn(logTag, "share() mShareUrl is null");
		}

		WXWebpageObject webpage = new WXWebpageObject(mUrl);
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = mTitle;
		msg.description = mContent;
        if(thumbnail != null) {
            // Forced to 150x150 whatever the source shape, so a 300x200 image is squashed to a
            // square.
            Bitmap bmp = Bitmap.createScaledBitmap(thumbnail, 150, 150, true);
            msg.setThumbImage(bmp);
        }

        k req = new k();
		// "webpage" followed by the millisecond timestamp. Requests in the same millisecond would
		// get the same value.
		req.a = "webpage" + String.valueOf(System.currentTimeMillis());
		req.b = msg;
		// ShareMoments sends 1 here. Apart from the prefix on a, both requests are built the same
		// way.
		req.c = 0;

		boolean sendResult = wxApi.a(req);
		if(!sendResult){
			ToastUtils.makeText(this, getString(R.string.wechat_share_failed), Toast.LENGTH_LONG).show();
			finish();
		}
	}

	private void registerWxApi(){
		wxApi = o.a(this, "YOUR_WECHAT_APP_ID", true);
		wxApi.a("YOUR_WECHAT_APP_ID");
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
			// With no intent every field stays null, so the image check below closes the activity.
			AppLog.logWarn(logTag, "Intent is empty");
		}

		// Unlike ShareMoments, an image URL is required here. Without one nothing is shared.
		if(!TextUtils.isEmpty(imageUrl)){
	        progressView.setVisibility(View.VISIBLE);
			ak.a(this).a(imageUrl).a(imageTarget);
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
		wxApi.a();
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
	public void onReq(a_2 arg0) {
		// Only commands 3 and 4 are told apart, and only in the log. No request changes the
		// activity.
		AppLog.logInfo(logTag, "onReq() req = " + arg0);
		switch(arg0.a()){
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
	public void onResp(b_2 arg0) {
		// Only logs the code. This method never finishes the activity; closing is left to
		// onResume.
		AppLog.logInfo(logTag, "onResp() resp = " + arg0);
		switch(arg0.a){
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
		// The first resume follows onCreate. A later one means the user came back, so the activity
		// closes.
		if(firstResume){
			firstResume = false;
		}else {
			finish();
		}
	}
	
}
