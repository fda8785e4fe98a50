/*
 * Opens HashTagActivity for a clicked hash tag, marked with type "talk", titled with the tag, and
 * carrying the full tag list from TalkTagCache.
 */
package com.kt.o100c.main.talk;

import android.content.Intent;

import com.kt.o100c.detail.talk.utils.TalkTagCache;
import com.kt.app.main.HashTagActivity;
import com.kt.o100c.main.tag.OnHashTagClickListener;

class HashTagClickListener implements OnHashTagClickListener {

    final TalkTabFragment fragment;

    HashTagClickListener(TalkTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(String tag) {
        Intent intent = new Intent(fragment.getActivity(), HashTagActivity.class);
        intent.putExtra("type", "talk");
        intent.putExtra("title", tag);
        // The whole cached list is sent, not only the clicked tag, so the opened screen receives
        // every tag.
        intent.putParcelableArrayListExtra("tag", TalkTagCache.getInstance().getTags());
        fragment.startActivity(intent);
    }
}
