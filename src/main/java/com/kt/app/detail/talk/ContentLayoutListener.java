package com.kt.app.detail.talk;

import android.view.View;

import com.kt.o100c.net.bean.TalkBean;

/**
 * Waits for the talk text's first layout, then checks for overflow on the next frame through
 * ContentLayoutRunnable. It removes itself after one layout.
 */
class ContentLayoutListener implements View.OnLayoutChangeListener {
    final TalkDetailFragment fragment;
    final TalkBean talk;

    ContentLayoutListener(TalkDetailFragment fragment) {
        this.fragment = fragment;
        this.talk = fragment.talk;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        v.post(new ContentLayoutRunnable(this));
    }
}
