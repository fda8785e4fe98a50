/*
 * Task run after the WeChat thumbnail fails to load; it shares the page without a thumbnail.
 */
package com.kt.app.util.share;

import com.kt.o100c.util.handler.Task;

class WechatFailedCallback implements Task {

    final WechatImageCallback owner;

    WechatFailedCallback(WechatImageCallback owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.activity.shareWebpage();
    }
}
