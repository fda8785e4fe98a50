/*
 * Click listener holding the layout; clicks are received and currently do nothing.
 */
package com.kt.o100c.detail.talk.utils;

import android.view.View;

class LayoutClickListener implements View.OnClickListener {
    final TalkDetailScrollLayout layout;

    LayoutClickListener(TalkDetailScrollLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {

    }
}
