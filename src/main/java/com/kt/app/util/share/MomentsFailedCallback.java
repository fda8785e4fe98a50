/*
 * Task run after the Moments thumbnail fails to load; it shares the page without a thumbnail.
 */
package com.kt.app.util.share;

import com.kt.o100c.util.handler.Task;

class MomentsFailedCallback implements Task {

    final MomentsImageCallback owner;

    MomentsFailedCallback(MomentsImageCallback owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.activity.shareWebpage();
    }
}
