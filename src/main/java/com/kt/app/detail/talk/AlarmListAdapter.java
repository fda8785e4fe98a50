/*
 * Feeds alarm rows to a RecyclerView: each row inflates the alarm item layout and is bound to the
 * TalkAlarmBean at its position in the list data source. The fragment reference is kept so view
 * holders can reach its activity when they show a dialog.
 */
package com.kt.app.detail.talk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kt.o100c.R;
import com.kt.o100c.detail.talk.list.TalkListBase;
import com.kt.o100c.detail.talk.list.TalkListParamsBase;
import com.kt.o100c.detail.talk.utils.BaseTalkAdapter;
import com.kt.o100c.net.bean.TalkAlarmBean;

class AlarmListAdapter extends BaseTalkAdapter<String, TalkAlarmBean, TalkListParamsBase, AlarmViewHolder> {
    final TalkAlarmListFragment fragment;

    public AlarmListAdapter(TalkAlarmListFragment fragment, TalkListBase ds) {
        super(ds);
        this.fragment = fragment;
    }

    @Override
    public AlarmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.talk_alarm_list_fragment_list_item, parent, false);
        return new AlarmViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(AlarmViewHolder holder, int position) {
        // The item is looked up on every bind rather than held by the holder, so a reloaded data
        // source shows its current contents.
        holder.bind((TalkAlarmBean) getDataSource().getItemAt(position));
    }
}
