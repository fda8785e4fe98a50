/*
 * Task posted after the Moments thumbnail loads; it starts the share, which then includes that
 * thumbnail.
 */
package com.kt.app.util.share;

import com.kt.o100c.util.handler.Task;

class MomentsLoadedCallback implements Task {

    final MomentsImageCallback owner;

    MomentsLoadedCallback(MomentsImageCallback owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.activity.shareWebpage();
    }
}
