/*
 * Opens the web detail screen with the "menu" key and no URL when the more-menu button is tapped.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.kt.o100c.detail.common.DetailActivity;

/**
 * '+ 더보기' 메뉴 버튼 클릭 처리:
 */
class MenuClickListener implements View.OnClickListener {
    final TalkStackActivity activity;

    MenuClickListener(TalkStackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DetailActivity.startWeb(activity, "menu", null);
    }
}
