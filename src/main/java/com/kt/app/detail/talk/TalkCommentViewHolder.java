/*
 * Base holder for every comment-list row. It keeps the owning adapter, and subclasses must
 * implement bind and recycle, which the adapter calls from its bind and recycle callbacks.
 */
package com.kt.app.detail.talk;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kt.o100c.net.bean.TalkCommentBean;

abstract class TalkCommentViewHolder extends RecyclerView.ViewHolder {
    final TalkCommentAdapter adapter;

	public TalkCommentViewHolder(TalkCommentAdapter adapter, View itemView) {
		super(itemView);
        this.adapter = adapter;
	}

	public abstract void bind(Context context, TalkCommentBean comment);

    /**
     * 항목이 해제되거나 리소스를 해제한다.
     */
    public abstract void recycle();
}
