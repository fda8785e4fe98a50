/*
 * Task posted after the WeChat thumbnail loads; it starts the share, which then includes the
 * thumbnail.
 */
package com.kt.app.util.share;

import com.kt.o100c.util.handler.Task;

class WechatLoadedCallback implements Task {

    final WechatImageCallback owner;

    WechatLoadedCallback(WechatImageCallback owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.activity.shareWebpage();
    }
    
}
