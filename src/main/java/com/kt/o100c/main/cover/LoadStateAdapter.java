/*
 * Refresh handler for CoverFragment. onRefresh only calls handleBack, while onRefreshCancel posts
 * LoadCompleteCallback to taskRunner, which rebuilds the pages.
 */
package com.kt.o100c.main.cover;

import com.kt.support.widget.RefreshListener;

class LoadStateAdapter implements RefreshListener {
    final CoverFragment owner;

    LoadStateAdapter(CoverFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.handleBack();
    }

    @Override
    public void onRefreshCancel() {
        // 新的加载
        owner.taskRunner.post(new LoadCompleteCallback(this));
    }
}
