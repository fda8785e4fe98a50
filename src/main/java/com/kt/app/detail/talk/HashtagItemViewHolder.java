/*
 * Holds the views of one hashtag search row and fills them from a TalkBean: a darkened background
 * image loaded at the adapter's fixed size, content text built with hashtag spans, and like and
 * comment counts. bind rewrites every one of these views, so a recycled holder keeps nothing of
 * its previous talk. clearImage, called by the adapter on recycle, cancels a pending image load.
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
import com.kt.o100c.detail.talk.utils.TalkImageUtils;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.HashTagSpans;
import com.kt.o100c.util.StringUtils;

class HashtagItemViewHolder extends RecyclerView.ViewHolder {

    final HashtagAdapter adapter;
    // root view
    private View rootView;
    // background image view
    private ImageView backgroundImage;
    // content view
    private TextView contentView;
    // like count view
    private TextView likeCountView;
    // comment count view
    private TextView commentCountView;

    public HashtagItemViewHolder(HashtagAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.rootView = view;
        this.backgroundImage = (ImageView) view.findViewById(R.id.imageView_background);
        this.contentView = (TextView) view.findViewById(R.id.textView_content);
        this.likeCountView = (TextView) view.findViewById(R.id.textView_like_count);
        this.commentCountView = (TextView) view.findViewById(R.id.textView_comment_count);
        // The half-transparent black DARKEN filter is set once here and stays on the ImageView for
        // every image later loaded into it.
        this.backgroundImage.setColorFilter(Color.argb(127, 0, 0, 0), PorterDuff.Mode.DARKEN);
    }

    public void clearImage() {
        if (this.backgroundImage != null) {
            // Cancelling through Picasso stops a slow download from landing in this view after it
            // has been rebound to another talk.
            com.squareup.picasso.Picasso.with(this.backgroundImage.getContext()).cancelRequest(this.backgroundImage);
        }
    }

    public void bind(TalkBean talk) {
        // background image
        if (talk.hasBackgroundImage()) {
            Context context = this.itemView.getContext();
            // The request is resized to the adapter's precomputed width and height,
            // center-cropped, and only ever scaled down.
            TalkImageUtils.requestImage(context, talk.getBackgroundImageUrl())
                    .resize(this.adapter.itemWidth, this.adapter.itemHeight).centerCrop().onlyScaleDown().into(this.backgroundImage);
        } else {
            // Clearing the bitmap matters on reuse: without it, a talk with no background would
            // show the previous talk's image.
            this.backgroundImage.setImageBitmap(null);
        }
        this.contentView.setText(HashTagSpans.buildHashTagText(this.itemView.getContext(), talk.getContent()));
        this.likeCountView.setText(StringUtils.toText(talk.getLikeCount()));
        this.commentCountView.setText(StringUtils.toDisplayText(talk.getCommentCount()));
    }
}
