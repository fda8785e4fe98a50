/*
 * Opens HashTagActivity when a hashtag in a talk's content is tapped. It passes the type "talk",
 * the tapped tag as the title, and the tag list held by TalkTagCache.
 */
package com.kt.app.detail.talk;

import android.content.Intent;

import com.kt.o100c.detail.talk.utils.TalkTagCache;
import com.kt.app.main.HashTagActivity;
import com.kt.o100c.util.HashTagClickListener;

class HashTagClickHandler implements HashTagClickListener {

    final TalkDetailFragment fragment;

    HashTagClickHandler(TalkDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHashTagClick(final String tag) {
        Intent intent = new Intent(fragment.getContext(), HashTagActivity.class);
        intent.putExtra("type", "talk");
        intent.putExtra("title", tag);
        // The whole cached tag list is sent, not just the tapped tag.
        intent.putParcelableArrayListExtra("tag", TalkTagCache.getInstance().getTags());
        fragment.startActivity(intent);
    }

}
