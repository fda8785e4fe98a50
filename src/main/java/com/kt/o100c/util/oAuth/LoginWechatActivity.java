/*
 * Activity that starts a WeChat login and reports the result back to whoever launched it. onCreate
 * registers the app with the WeChat API and sends an auth request for the userinfo scope, which
 * hands the screen over to WeChat. On the next onResume, after returning, it reads the WeChat
 * token held by the app initializer and clears it there. It then sets RESULT_OK with the token
 * under "INTENT_WECHAT_TOKEN" (or RESULT_CANCELED when the token is empty) and finishes.
 */
package com.kt.o100c.util.oAuth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.kt.app.common.APPlication;
import com.kt.app.common.BaseActivity;
import com.kt.o100c.util.log.AppLog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginWechatActivity extends BaseActivity {

	// IWXAPI 是第三方app和微信通信的openapi接口
	private IWXAPI wxApi;

	private String token;
	private final String tag = getClass().getSimpleName();

	/**
	 * True only until the end of the first onResume, which directly follows onCreate, so the
	 * result is read on the return from WeChat rather than at launch.
	 */
	private boolean created = true;

	private void registerWeChat(){
		wxApi= WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

		// 将应用的appId注册到微信
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	private void sendAuthRequest(){
		// 发送认证请求
		final SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "none";
		
		// sendReq reports whether the request was handed to WeChat; the value is only logged.
		final boolean reqDone = wxApi.sendReq(req);
		AppLog.logInfo(tag, "reqDone = "+reqDone);
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		AppLog.logInfo(tag, "onActivityResult() code = "+requestCode+", data = "+data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		AppLog.logInfo(tag, "onCreate()");
		registerWeChat();

		sendAuthRequest();
    }

    @Override
	protected void onDestroy() {
		AppLog.logInfo(tag, "onDestroy()");
		super.onDestroy();
		if(wxApi!=null)
			wxApi.unregisterApp();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AppLog.logInfo(tag, "onNewIntent() intent = "+intent);
	}

	@Override
    protected void onPause() {
        super.onPause();
		AppLog.logInfo(tag, "onPause()");
    }

    @Override
    protected void onResume() {
        super.onResume();
		AppLog.logInfo(tag, "onResume() mCreated = " + created+", mToken = "+token);

		if(!created){
			final String wechatToken = APPlication.getInstance().getAppInitializer().getWechatToken();
			// Cleared right after reading so a later login in this process cannot pick up this
			// token again.
			APPlication.getInstance().getAppInitializer().setWechatToken(null);

			if(!TextUtils.isEmpty(wechatToken)){
				final Intent data = new Intent();
				data.putExtra("INTENT_WECHAT_TOKEN", wechatToken);
				setResult(RESULT_OK, data);
			}else{
				setResult(RESULT_CANCELED);
			}
			finish();
		}

		created = false;
    }
}
