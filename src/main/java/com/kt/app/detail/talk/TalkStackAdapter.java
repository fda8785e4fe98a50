/*
 * Feeds the swipe deck from a TalkListLoader. The item count and the items come straight from the
 * loader, and each position is mapped to one of two card layouts depending on whether its talk has
 * an image.
 */
package com.kt.app.detail.talk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kt.o100c.R;
import com.kt.o100c.detail.talk.list.TalkListLoader;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.support.widget.DeckAdapter;
import com.kt.support.widget.DeckViewHolder;

class TalkStackAdapter extends DeckAdapter<DeckViewHolder> {
    final TalkStackActivity activity;
    /**
     * Assigned only in the constructor here; hasDataSource reports whether a null loader was
     * passed in.
     */
    private TalkListLoader dataSource;

    public TalkStackAdapter(TalkStackActivity activity, TalkListLoader dataSource) {
        this.activity = activity;
        this.dataSource = dataSource;
    }

    /**
     * Returns whatever the loader holds at that index; the like and share listeners check the
     * result for null.
     */
    public TalkBean getItem(int position) {
        return dataSource.getItemAt(position);
    }

    @Override
    public DeckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 inflates the image layout with an ImageTalkViewHolder; any other value falls
        // back to the text-only card.
        switch (viewType) {
            case 1: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.talk_stack_item_with_image, parent, false);
                return new ImageTalkViewHolder(activity, view);
            }
            default:
            {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.talk_stack_item, parent, false);
                return new TalkViewHolder(activity, view);
            }
        }
    }

    @Override
    public void onBindViewHolder(DeckViewHolder holder, int position) {
        if (holder instanceof TalkViewHolder) {
            final TalkBean bean = dataSource.getItemAt(position);
            ((TalkViewHolder) holder).bind(activity, bean);
        }
    }

    public boolean hasDataSource() {
        return (dataSource != null);
    }

    @Override
    public int getItemViewType(int position) {
        final TalkBean talkBean = dataSource.getItemAt(position);
        // Expects a talk at every position below getItemCount. An image talk maps to 1 and any
        // other talk to 0, matching onCreateViewHolder.
        return (talkBean.hasImage() ? 1 : 0);
    }

    public TalkListLoader getDataSource() {
        return dataSource;
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

}
