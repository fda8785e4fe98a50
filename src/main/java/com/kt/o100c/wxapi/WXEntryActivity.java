package com.kt.o100c.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kt.app.common.APPlication;
import com.kt.o100c.util.log.AppLog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat answers this app's requests here (the SDK's entry activity for the package). The code of
 * a granted login is stored where LoginWechatActivity reads it on its next resume; every answer
 * closes this activity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private final String tag = "WXEntryActivity";
	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		if (!wxApi.handleIntent(intent, this)) {
			AppLog.logWarn(tag, "handleIntent() not from WeChat");
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
		AppLog.logInfo(tag, "onReq() type = " + req.getType());
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		AppLog.logInfo(tag, "onResp() type = " + resp.getType() + ", errCode = " + resp.errCode);
		if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
			APPlication.getInstance().getAppInitializer().setWechatToken(((SendAuth.Resp) resp).code);
		}
		finish();
	}
}
