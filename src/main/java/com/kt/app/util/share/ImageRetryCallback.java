/*
 * Task that, when run, starts the Weibo share through the activity held by the given image target.
 */
package com.kt.app.util.share;

import com.kt.o100c.util.handler.Task;

class ImageRetryCallback implements Task {
    final ShareImageTarget imageTarget;

    ImageRetryCallback(ShareImageTarget imageTarget) {
        this.imageTarget = imageTarget;
    }

    @Override
    public void execute() {
        imageTarget.weibo.shareToWeibo();
    }
}
