/*
 * Handles the Weibo authorization result for the share activity. Only completion has an effect:
 * the token is parsed from the result bundle and saved. Cancel and errors are only logged.
 */
package com.kt.app.util.share;

import android.os.Bundle;

import com.kt.o100c.util.log.AppLog;

class WeiboShareListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {
    final ShareWeibo weibo;

    WeiboShareListener(ShareWeibo weibo) {
        this.weibo = weibo;
    }

    @Override
    public void onCancel() {
        AppLog.logWarn("ShareWeibo", "onCancel()");
    }

    @Override
    public void onComplete(Bundle bundle) {
        AppLog.logWarn("ShareWeibo", "onComplete()");
        com.sina.weibo.sdk.auth.Oauth2AccessToken weiboToken = com.sina.weibo.sdk.auth.Oauth2AccessToken.parseAccessToken(bundle);
        // Saves with the application context rather than the activity itself.
        WeiboTokenStore.saveToken(weibo.getApplicationContext(), weiboToken);
    }

    @Override
    public void onWeiboException(com.sina.weibo.sdk.exception.WeiboException e) {
        AppLog.logWarn("ShareWeibo", "onWeiboException()");
        e.printStackTrace();
    }
}
