/*
 * Tapping an item in TalkListFragment's list hands the adapter's talk list to
 * TalkHorizontalManager and opens TalkHorizontalListActivity at the tapped position.
 */
package com.kt.o100c.main.talk;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kt.app.detail.talk.TalkHorizontalListActivity;
import com.kt.o100c.detail.talk.list.TalkHorizontalManager;
import com.kt.o100c.util.recycler.OnItemClickListener;

class TalkHorizontalClickListener implements OnItemClickListener {

    final TalkListFragment fragment;

    TalkHorizontalClickListener(TalkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View view) {
        // The source is set before startActivity, so it is already in place when
        // TalkHorizontalListActivity is created.
        TalkHorizontalManager.getInstance().setSource(fragment.adapter.getTalkList());
        Context context = view.getContext();
        Intent intent = new Intent(context, TalkHorizontalListActivity.class);
        // The adapter position is sent as is; for example, tapping the third row sends 2.
        intent.putExtra("selected_index", position);
        fragment.startActivity(intent);
    }
}
