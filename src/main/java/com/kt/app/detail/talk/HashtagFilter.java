/*
 * Narrows the cached hashtag names to those starting with the typed term and passes them to the
 * suggestion adapter; an empty term returns every name.
 */
package com.kt.app.detail.talk;

import android.text.TextUtils;
import android.widget.Filter;

import com.kt.o100c.net.bean.TagBean;

import java.util.ArrayList;
import java.util.Collection;

class HashtagFilter extends Filter {
    final HashtagSuggestionAdapter adapter;
    private ArrayList<TagBean> tags;

    HashtagFilter(HashtagSuggestionAdapter adapter, Collection<TagBean> collection) {
        this.adapter = adapter;
        // The tags are copied into a new list here, so later additions or removals in the passed
        // collection are not seen.
        tags = new ArrayList<TagBean>(collection);
    }

    @Override
    protected FilterResults performFiltering(CharSequence term) {
        FilterResults results = new FilterResults();
        ArrayList<String> filter = new ArrayList<String>();
        if (!TextUtils.isEmpty(term)) {
            for (TagBean tag : tags) {
                String tagNm = tag.tagNm;
                // This is a case-sensitive prefix match. With tags cat, car and dog and term "ca",
                // the result is cat and car, with a count of 2.
                if (tagNm != null && tagNm.startsWith(term.toString()))
                    filter.add(tagNm);
            }
        } else {
            for (TagBean tag : tags)
                filter.add(tag.tagNm);
        }
        results.values = filter;
        results.count = filter.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence term, FilterResults results) {
        adapter.setItems((Collection<String>) results.values);
    }
}
