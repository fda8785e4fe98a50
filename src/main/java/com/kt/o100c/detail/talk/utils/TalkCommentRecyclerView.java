/*
 * A RecyclerView subclass for the talk detail comment list that adds no behaviour of its own: all
 * three constructors pass straight to RecyclerView, and the onLayout override only calls the
 * superclass.
 */
package com.kt.o100c.detail.talk.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/*
 * 토크 상세 정보용 리스트 뷰.
 */
public class TalkCommentRecyclerView extends RecyclerView {

    public TalkCommentRecyclerView(Context context) {
        super(context);
    }

    public TalkCommentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkCommentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
