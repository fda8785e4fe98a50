/*
 * Binds the user's own talks to list rows. Items come from the TalkListBase data source by
 * position, and each row gets a MyTalkViewHolder that reaches back to this adapter. Background
 * images are requested at a size worked out once in the constructor. refreshItem lets the fragment
 * redraw a single talk found by its id.
 */
package com.kt.app.detail.talk;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kt.o100c.R;
import com.kt.o100c.detail.talk.list.TalkListBase;
import com.kt.o100c.detail.talk.utils.BaseTalkAdapter;
import com.kt.o100c.detail.talk.utils.TalkImageUtils;
import com.kt.o100c.dialog.DialogHelper;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.ScreenUtils;

class MyTalkAdapter extends BaseTalkAdapter {

    /**
     * Read by view holders and delete callbacks to reach the hosting fragment and its activity.
     */
    final MyTalkFragment fragment;

    final int imageWidth;
    final int imageHeight;

    public MyTalkAdapter(MyTalkFragment myTalkFragment, Context context,
            TalkListBase dataSource) {
        super(dataSource);
        this.fragment = myTalkFragment;
        // Row width is the screen width less 20 dp and row height is a fixed 96 dp. Both pass
        // through TalkImageUtils.scaleDimension before being used as the image target size.
        int itemWidth = ScreenUtils.getScreenWidth(context) - DialogHelper.dpToPx(context, 20f);
        int itemHeight = DialogHelper.dpToPx(context, 96f);
        this.imageWidth = TalkImageUtils.scaleDimension(itemWidth);
        this.imageHeight = TalkImageUtils.scaleDimension(itemHeight);
    }

    public MyTalkViewHolder newViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.talk_my_story_list_fragment_list_item, parent,
                false);
        return new MyTalkViewHolder(this, view);
    }

    /**
     * Cancels the row's pending background image load after the base recycling.
     */
    public void recycleViewHolder(MyTalkViewHolder holder) {
        super.onViewRecycled(holder);
        holder.recycle();
    }

    public void bindViewHolder(MyTalkViewHolder holder, int position) {
        holder.bind((TalkBean) getDataSource().getItemAt(position));
    }

    /**
     * A null item, or an id that is no longer in the data source, is ignored.
     */
    public void refreshItem(TalkBean item) {
        if (item != null) {
            int index = getDataSource().indexOf(item.getId());
            if (index >= 0) {
                notifyItemChanged(index);
            }
        }
    }

    /**
     * The framework callbacks cast the holder and delegate to the typed methods above.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyTalkViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleViewHolder((MyTalkViewHolder) holder);
    }
}
