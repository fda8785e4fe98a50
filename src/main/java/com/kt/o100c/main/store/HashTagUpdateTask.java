/*
 * Pushes the fragment's latest hash tag list into both the scrolling tag strip and the signage tag
 * view; StoreListFragment.updateHashTags posts it through the task runner.
 */
package com.kt.o100c.main.store;

import com.kt.o100c.util.handler.Task;

class HashTagUpdateTask implements Task {

    final StoreListFragment fragment;

    HashTagUpdateTask(StoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        fragment.scrollTagView.setHashTags(fragment.hashTags);
        fragment.signageTagView.setHashTags(fragment.hashTags);
    }
}
