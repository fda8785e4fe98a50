/*
 * Binds talk rows for a RecyclerView straight from a TalkListLoader: each position is read from
 * the loader, so the loader holds the data and the adapter only turns a TalkBean into a row. A row
 * is a darkened background image, hashtag-styled text and like and comment counts.
 * notifyTalkChanged lets a caller redraw one talk by id after changing its bean in place, as
 * TalkTabFragment does for like and comment updates.
 */
package com.kt.o100c.main.talk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.o100c.R;
import com.kt.o100c.detail.talk.list.TalkListLoader;
import com.kt.o100c.detail.talk.list.TalkListParams;
import com.kt.o100c.detail.talk.utils.BaseTalkAdapter;
import com.kt.o100c.detail.talk.utils.TalkImageUtils;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.HashTagSpans;
import com.kt.o100c.util.StringUtils;

/**
 * Rows of a talk list: background image, text and counts, read by position from the loader.
 */
public class TalkListAdapter extends BaseTalkAdapter<String, TalkBean, TalkListParams, TalkListAdapter.TalkRowHolder> {

    private final TalkListLoader talkList;

    public TalkListAdapter(Context context, TalkListLoader talkList) {
        // The base adapter gets the same loader; the field keeps it typed for the calls below.
        super(talkList);
        this.talkList = talkList;
    }

    public TalkListLoader getTalkList() {
        return talkList;
    }

    /**
     * Rebinds the row of the talk; a talk no longer in the list is ignored.
     */
    public void notifyTalkChanged(TalkBean talk) {
        // Lookup is by id, not by object, so a bean with the same id still finds its row; any
        // negative index counts as absent.
        int position = talkList.indexOf(talk.getId());
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public TalkRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TalkRowHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.talk_fragment_list_default_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TalkRowHolder holder, int position) {
        // The cast expects every item at a row position to be a TalkBean.
        holder.bind((TalkBean) talkList.getItemAt(position));
    }

    static class TalkRowHolder extends RecyclerView.ViewHolder {
        final ImageView backgroundImage;
        final TextView contentView;
        final TextView likeCountView;
        final TextView commentCountView;

        TalkRowHolder(View view) {
            super(view);
            backgroundImage = (ImageView) view.findViewById(R.id.imageView_background);
            contentView = (TextView) view.findViewById(R.id.textView_content);
            likeCountView = (TextView) view.findViewById(R.id.textView_like_count);
            commentCountView = (TextView) view.findViewById(R.id.textView_comment_count);
            // Set once per holder and kept through every rebind: black at alpha 127 of 255 in
            // DARKEN mode dims the picture about halfway, so the text over it stays readable.
            backgroundImage.setColorFilter(Color.argb(127, 0, 0, 0), PorterDuff.Mode.DARKEN);
        }

        void bind(TalkBean talk) {
            if (talk.hasBackgroundImage()) {
                TalkImageUtils.requestImage(itemView.getContext(), talk.getBackgroundImageUrl()).into(backgroundImage);
            } else {
                // Clearing the image keeps a recycled row from showing the picture of the talk it
                // held before.
                backgroundImage.setImageBitmap(null);
            }
            contentView.setText(HashTagSpans.buildHashTagText(itemView.getContext(), talk.getContent()));
            // Likes go through toText and comments through toDisplayText, so the two counts may
            // read differently for the same number.
            likeCountView.setText(StringUtils.toText(talk.getLikeCount()));
            commentCountView.setText(StringUtils.toDisplayText(talk.getCommentCount()));
        }
    }
}
