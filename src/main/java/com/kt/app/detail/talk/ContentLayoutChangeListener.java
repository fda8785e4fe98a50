package com.kt.app.detail.talk;

import android.view.View;

import com.kt.o100c.net.bean.TalkBean;

/**
 * Waits for a row's text layout, then checks it for overflow on the next frame through
 * MoreButtonRunnable. It removes itself after one layout.
 */
class ContentLayoutChangeListener implements View.OnLayoutChangeListener {
    final TalkViewHolder viewHolder;
    final TalkBean bean;

    ContentLayoutChangeListener(TalkViewHolder viewHolder, TalkBean bean) {
        this.viewHolder = viewHolder;
        this.bean = bean;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        v.post(new MoreButtonRunnable(this));
    }
}
