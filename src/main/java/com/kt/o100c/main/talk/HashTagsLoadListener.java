/*
 * Task that fills both the top and the bottom hash tag bars of TalkTabFragment with the tag list
 * read from TalkTagCache.
 */
package com.kt.o100c.main.talk;

import com.kt.o100c.detail.talk.utils.TalkTagCache;
import com.kt.o100c.net.bean.TagBean;
import com.kt.o100c.util.handler.Task;

import java.util.ArrayList;

class HashTagsLoadListener implements Task {

    final TalkTabFragment fragment;

    HashTagsLoadListener(TalkTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        // Read once, so both bars are given the same list object.
        ArrayList<TagBean> tags = TalkTagCache.getInstance().getTags();
        fragment.hashTagBarTop.setHashTags(tags);
        fragment.hashTagBarBottom.setHashTags(tags);
    }
}
