package com.kt.o100c.detail.talk.utils;

import android.view.View;

/**
 * Re-places the comment list when its layout changes, for example when comments are added.
 */
class CommentLayoutChangeListener implements View.OnLayoutChangeListener {
    final TalkDetailScrollLayout layout;

    CommentLayoutChangeListener(TalkDetailScrollLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        layout.updateCommentLayout(layout.getHeight(), layout.getHeight());
    }
}
