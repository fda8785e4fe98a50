/*
 * Task posted by TalkListFragment.loadTalks: it shows the progress view, then asks the adapter's
 * talk list for a page sorted by the fragment's current hashTag code.
 */
package com.kt.o100c.main.talk;

import android.view.View;

import com.kt.o100c.detail.talk.list.TalkListParams;
import com.kt.o100c.detail.talk.utils.SortType;
import com.kt.o100c.util.handler.Task;

class TalkLoadListener implements Task {

    final TalkListFragment fragment;

    TalkLoadListener(TalkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        fragment.progressView.setVisibility(View.VISIBLE);
        fragment.adapter.getTalkList().loadPageIfIdle(new TalkListParams()
                .withSortType(SortType.fromCode(fragment.hashTag)));
    }
}
