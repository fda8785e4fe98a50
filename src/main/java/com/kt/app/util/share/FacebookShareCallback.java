package com.kt.app.util.share;

import android.widget.Toast;

import com.facebook.n;
import com.facebook.p;
import com.kt.o100c.R;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.toast.ToastUtils;

/**
 * Every outcome closes ShareFacebook. Only the a(p) path shows the failure toast.
 */
class FacebookShareCallback implements n<com.facebook.share.b_2> {

    final ShareFacebook activity;

    FacebookShareCallback(ShareFacebook activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.facebook.share.b_2 result) {
        AppLog.logInfo("ShareFacebook", "onSuccess() result = " + result);
        activity.finish();
    }

    @Override
    public void a() {
        AppLog.logInfo("ShareFacebook", "onError()");
        activity.finish();
    }

    @Override
    public void a(p error) {
        AppLog.logInfo("ShareFacebook", "onError() error = " + error);
        // Reuses the WeChat failure string.
        ToastUtils.makeText(activity, R.string.wechat_share_failed, Toast.LENGTH_LONG).show();
        activity.finish();
    }

}
