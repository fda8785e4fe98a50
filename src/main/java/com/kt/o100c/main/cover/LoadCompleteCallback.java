/*
 * Task posted when a refresh is cancelled. It clears the cover pages, notifies the adapter, then
 * calls loadCovers(true) to load them from scratch.
 */
package com.kt.o100c.main.cover;

import com.kt.o100c.util.handler.Task;

class LoadCompleteCallback implements Task {
    final LoadStateAdapter parent;

    LoadCompleteCallback(LoadStateAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void execute() {
        parent.owner.adapter.clearPages();
        parent.owner.adapter.notifyDataSetChanged();
        parent.owner.loadCovers(true);  // 새로운 데이터 load
    }
}
