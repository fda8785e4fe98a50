/*
 * Hashtag click listener that opens HashTagActivity in talk mode. The clicked tag becomes the
 * title, and the tag list comes from the shared TalkTagCache.
 */
package com.kt.app.detail.talk;

import android.content.Intent;

import com.kt.o100c.detail.talk.utils.TalkTagCache;
import com.kt.app.main.HashTagActivity;
import com.kt.o100c.util.HashTagClickListener;

/**
 * 해시태그 보기 화면으로 이동하는 클릭 리스너
 */
class TalkHashTagClickListener implements HashTagClickListener {
    final TalkDetailActivity activity;

    TalkHashTagClickListener(TalkDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public void onHashTagClick(String tagSearch) {
        Intent intent = new Intent(activity, HashTagActivity.class);
        intent.putExtra("type", "talk");
        intent.putExtra("title", tagSearch);
        // The cached tag list is read at click time, so it reflects whatever the cache holds at
        // that moment.
        intent.putParcelableArrayListExtra("tag", TalkTagCache.getInstance().getTags());
        activity.startActivity(intent);
    }
}
