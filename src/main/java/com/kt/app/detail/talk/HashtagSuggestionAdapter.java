/*
 * Lists hashtag suggestions for the write screen. One filter is built at construction from the tag
 * cache as it is then, and getFilter hands out that same instance. The filter's published results
 * become this adapter's items, and each row's holder calls back into the activity when tapped.
 */
package com.kt.app.detail.talk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.kt.o100c.R;
import com.kt.o100c.detail.talk.utils.TalkItemAdapter;
import com.kt.o100c.detail.talk.utils.TalkTagCache;

class HashtagSuggestionAdapter extends TalkItemAdapter<String, HashtagViewHolder> implements Filterable {
    final TalkWriteActivity activity;
    private final HashtagFilter filter;

    HashtagSuggestionAdapter(TalkWriteActivity activity) {
        this.activity = activity;
        // Tags that reach the cache after this point are not offered.
        filter = new HashtagFilter(this, TalkTagCache.getInstance().getTags());
    }

    @Override
    public HashtagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.talk_write_hashtag_item, parent, false);
        return new HashtagViewHolder(activity, view);
    }

    @Override
    public void onBindViewHolder(HashtagViewHolder holder, int position) {
        holder.setHashtag(getItem(position));
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
