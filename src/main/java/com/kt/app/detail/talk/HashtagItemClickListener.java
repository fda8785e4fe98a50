/*
 * Opens the detail screen for a tapped search result. The clicked position is looked up in the
 * fragment adapter's data source, and a TalkDetailActivity intent is started from the fragment's
 * context. Positions with no item are ignored.
 */
package com.kt.app.detail.talk;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.recycler.OnItemClickListener;

class HashtagItemClickListener implements OnItemClickListener {

    final HashtagSearchFragment fragment;

    HashtagItemClickListener(HashtagSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View view) {
        TalkBean item = (TalkBean) fragment.adapter.getDataSource().getItemAt(position);
        if (item != null) {
            Intent intent = TalkDetailActivity.createIntent(fragment.getContext(), item, false);
            fragment.getContext().startActivity(intent);
        }
    }
}
