/*
 * Same flow as TalkHorizontalClickListener but for TalkTabFragment: the tab's talkListLoader
 * becomes the TalkHorizontalManager source, then TalkHorizontalListActivity opens at the tapped
 * position.
 */
package com.kt.o100c.main.talk;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kt.app.detail.talk.TalkHorizontalListActivity;
import com.kt.o100c.detail.talk.list.TalkHorizontalManager;
import com.kt.o100c.util.recycler.OnItemClickListener;

class TalkItemClickListener implements OnItemClickListener {

    final TalkTabFragment fragment;

    TalkItemClickListener(TalkTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View view) {
        // The loader itself is passed, so the source is the same loader that the tab's refresh and
        // paging listeners load into.
        TalkHorizontalManager.getInstance().setSource(fragment.talkListLoader);
        Context context = view.getContext();
        Intent intent = new Intent(context, TalkHorizontalListActivity.class);
        intent.putExtra("selected_index", position);
        fragment.startActivity(intent);
    }
}
