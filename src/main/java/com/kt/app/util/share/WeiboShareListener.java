package com.kt.app.util.share;

import android.os.Bundle;

import com.kt.o100c.util.log.AppLog;

/**
 * Only the bundle overload stores anything; the other two callbacks log and return.
 */
class WeiboShareListener implements com.sina.weibo.sdk.a.c {
    final ShareWeibo weibo;

    WeiboShareListener(ShareWeibo weibo) {
        this.weibo = weibo;
    }

    @Override
    public void a() {
        AppLog.warn("ShareWeibo", "onCancel()");
    }

    @Override
    public void a(Bundle bundle) {
        AppLog.warn("ShareWeibo", "onComplete()");
        com.sina.weibo.sdk.a.b_2 weiboToken = com.sina.weibo.sdk.a.b_2.a(bundle);
        // Saved under the application context rather than the activity.
        WeiboTokenStore.save(weibo.getApplicationContext(), weiboToken);
    }

    @Override
    public void a(com.sina.weibo.sdk.c.b_2 e) {
        AppLog.warn("ShareWeibo", "onWeiboException()");
        e.printStackTrace();
    }
}
