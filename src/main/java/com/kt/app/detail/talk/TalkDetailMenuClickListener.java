/*
 * Click listener that passes "menu" and a null argument to DetailActivity.startWeb, launched from
 * the owning TalkDetailActivity.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.kt.o100c.detail.common.DetailActivity;

class TalkDetailMenuClickListener implements View.OnClickListener {
    final TalkDetailActivity activity;

    TalkDetailMenuClickListener(TalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DetailActivity.startWeb(activity, "menu", null);
    }
}
