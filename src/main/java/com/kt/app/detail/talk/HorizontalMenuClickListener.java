/*
 * On any click, opens the "menu" web screen through DetailActivity.startWeb with no URL, using the
 * horizontal list activity as context.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.kt.o100c.detail.common.DetailActivity;

class HorizontalMenuClickListener implements android.view.View.OnClickListener {

    final TalkHorizontalListActivity activity;

    HorizontalMenuClickListener(TalkHorizontalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DetailActivity.startWeb(activity, "menu", null);
    }
}
