/*
 * Receives the outcome of the Facebook share dialog that ShareFacebook registers, logs it and
 * closes that activity; only an error also shows a long failure toast before closing.
 */
package com.kt.app.util.share;

import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.kt.o100c.R;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.toast.ToastUtils;

class FacebookShareCallback implements FacebookCallback<com.facebook.share.Sharer.Result> {

    final ShareFacebook activity;

    FacebookShareCallback(ShareFacebook activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.facebook.share.Sharer.Result result) {
        AppLog.logInfo("ShareFacebook", "onSuccess() result = " + result);
        // Success, cancel and error all end with finish(), so the share screen closes once the
        // dialog reports back, whatever the result.
        activity.finish();
    }

    @Override
    public void onCancel() {
        AppLog.logInfo("ShareFacebook", "onError()");
        activity.finish();
    }

    @Override
    public void onError(FacebookException error) {
        AppLog.logInfo("ShareFacebook", "onError() error = " + error);
        ToastUtils.makeText(activity, R.string.wechat_share_failed, Toast.LENGTH_LONG).show();
        activity.finish();
    }

}
