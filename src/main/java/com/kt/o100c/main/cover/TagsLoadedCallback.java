/*
 * Posted by CoverFragment.setTags. It reads the fragment's tags field when it runs and gives that
 * same list to both the scroll and the signage tag views.
 */
package com.kt.o100c.main.cover;

import com.kt.o100c.util.handler.Task;

class TagsLoadedCallback implements Task {
    final CoverFragment fragment;

    TagsLoadedCallback(CoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        fragment.scrollTagView.setHashTags(fragment.tags);
        fragment.signageTagView.setHashTags(fragment.tags);
    }
}
