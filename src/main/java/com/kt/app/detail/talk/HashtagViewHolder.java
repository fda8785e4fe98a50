/*
 * Shows one suggested hashtag. On a tap it passes the text currently displayed to the activity's
 * insertHashtag, so the inserted value is whatever setHashtag last set.
 */
package com.kt.app.detail.talk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.kt.o100c.R;

class HashtagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final TalkWriteActivity activity;
    private TextView hashtagView;

    public HashtagViewHolder(TalkWriteActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        hashtagView = (TextView) itemView.findViewById(R.id.textView_hashtag);
        // The whole row is the click target, not just the text view.
        itemView.setOnClickListener(this);
    }

    public void setHashtag(String hashtag) {
        hashtagView.setText(hashtag);
    }

    @Override
    public void onClick(View v) {
        String hashtag = hashtagView.getText().toString();
        activity.insertHashtag(hashtag);
    }
}
