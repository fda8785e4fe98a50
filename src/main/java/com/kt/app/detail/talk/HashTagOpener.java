/*
 * Opens the hashtag screen when a hashtag in a card's text is tapped. It passes the fixed type
 * "talk", the tapped tag as the title, and the tag list TalkTagCache holds at that moment.
 */
package com.kt.app.detail.talk;

import android.content.Intent;

import com.kt.o100c.detail.talk.utils.TalkTagCache;
import com.kt.app.main.HashTagActivity;
import com.kt.o100c.util.HashTagClickListener;

class HashTagOpener implements HashTagClickListener {
    final TalkViewHolder viewHolder;

    HashTagOpener(TalkViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onHashTagClick(String hashTag) {
        Intent intent = new Intent(viewHolder.activity, HashTagActivity.class);
        intent.putExtra("type", "talk");
        intent.putExtra("title", hashTag);
        intent.putParcelableArrayListExtra("tag", TalkTagCache.getInstance().getTags());
        viewHolder.activity.startActivity(intent);
    }
}
