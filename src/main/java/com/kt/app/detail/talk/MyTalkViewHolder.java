/*
 * One row in the user's talk list. bind fills in the like and comment counts, the date,
 * hashtag-styled content and an optional background image from a TalkBean, and keeps that bean for
 * clicks. A click on the delete area opens a confirmation dialog whose listener sends the delete
 * request; a click anywhere else opens the talk's detail screen. The adapter calls recycle when
 * the row is reused, so pending image loads are cancelled.
 */
package com.kt.app.detail.talk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kt.o100c.R;
import com.kt.app.common.TimeFormatter;
import com.kt.o100c.detail.talk.utils.TalkImageUtils;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.HashTagSpans;
import com.kt.o100c.util.StringUtils;
import com.kt.o100c.util.dialog.TalkConfirmDialogFragment;

import java.util.Date;

class MyTalkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final MyTalkAdapter adapter;
    private final View rootView;
    private final TextView contentText;
    private final TextView dateText;
    private final TextView likeCountText;
    private final TextView commentCountText;
    private final ImageView backgroundImage;
    /**
     * The last bound talk; both click paths read it.
     */
    private TalkBean talk;

    public MyTalkViewHolder(MyTalkAdapter parent, View itemView) {
        super(itemView);
        this.adapter = parent;
        this.rootView = itemView;
        contentText = (TextView) itemView.findViewById(R.id.textView_content);
        dateText = (TextView) itemView.findViewById(R.id.textView_date);
        likeCountText = (TextView) itemView.findViewById(R.id.textView_like_count);
        commentCountText = (TextView) itemView.findViewById(R.id.textView_comment_count);
        backgroundImage = (ImageView) itemView.findViewById(R.id.imageView_background);
        // A half-transparent black filter in DARKEN mode dims every background image.
        backgroundImage.setColorFilter(Color.argb(127, 0, 0, 0), PorterDuff.Mode.DARKEN);
        itemView.findViewById(R.id.container_delete).setOnClickListener(this);
        rootView.setOnClickListener(this);
    }

    public void recycle() {
        if (backgroundImage != null) {
            com.squareup.picasso.Picasso.with(backgroundImage.getContext()).cancelRequest(backgroundImage);
        }
    }

    public void bind(TalkBean item) {
        this.talk = item;
        likeCountText.setText(StringUtils.toText(item.getLikeCount()));
        commentCountText.setText(StringUtils.toDisplayText(item.getCommentCount()));
        Date createDate = item.getCreateDate();
        // A null date leaves dateText unchanged.
        if (createDate != null) {
            TimeFormatter formatter = TimeFormatter.getInstance();
            dateText.setText(formatter.formatDate(createDate));
        }
        // Images are fetched at the adapter's precomputed size, cropped to fill and never scaled
        // up. Rows without an image get their bitmap cleared so a reused row shows no earlier
        // image.
        if (item.hasBackgroundImage()) {
            TalkImageUtils.requestImage(itemView.getContext(), item.getBackgroundImageUrl())
                    .resize(adapter.imageWidth, adapter.imageHeight)
                    .centerCrop()
                    .onlyScaleDown()
                    .into(backgroundImage);
        } else {
            backgroundImage.setImageBitmap(null);
        }
        CharSequence spans = HashTagSpans.buildHashTagText(itemView.getContext(),
                item.getContent());
        contentText.setText(spans);
    }

    @Override
    public void onClick(View v) {
        // The delete area and the whole row share this listener, so the view id decides the
        // action.
        switch (v.getId()) {
        case R.id.container_delete: {
            final TalkBean talk = this.talk;
            int id = R.string.message_talk_confirm_delete_my_talk;
            // The listener captures this holder so its callbacks can reach the fragment through
            // adapter.fragment. The dialog is shown under the fragment's TAG.
            DeleteConfirmListener3 listener = new DeleteConfirmListener3(this, talk);
            TalkConfirmDialogFragment.newInstance(id, listener)
                    .show(adapter.fragment.getActivity().getSupportFragmentManager(), MyTalkFragment.TAG);
            break;
        }
        default:
            Context context = rootView.getContext();
            // Passes the talk id and false to TalkDetailActivity.createIntent.
            context.startActivity(TalkDetailActivity.createIntent(context, talk.getId(), false));
            break;
        }
    }
}
