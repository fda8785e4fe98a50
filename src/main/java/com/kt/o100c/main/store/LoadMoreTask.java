package com.kt.o100c.main.store;

import com.kt.o100c.util.handler.Task;

/**
 * Delayed paging step. loadMore skips it when no cursor remains.
 */
class LoadMoreTask implements Task {

    final LoadMoreScrollListener scroller;

    LoadMoreTask(LoadMoreScrollListener scroller) {
        this.scroller = scroller;
    }

    @Override
    public void execute() {
        scroller.fragment.loadMore();
    }
}
