/*
 * Holder for the empty and loading rows of the comment list; those rows show fixed layouts, so
 * bind and recycle do nothing.
 */
package com.kt.app.detail.talk;

import android.content.Context;
import android.view.View;

import com.kt.o100c.net.bean.TalkCommentBean;

/**
 * 빈줄, 로딩 표시 항목 뷰 홀더
 */
class CommentPlaceholderViewHolder extends TalkCommentViewHolder {

    final TalkCommentAdapter adapter3;

    public CommentPlaceholderViewHolder(TalkCommentAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.adapter3 = adapter;
    }

    @Override
    public void bind(Context context, TalkCommentBean comment) {}

    @Override
    public void recycle() {}
}
