/*
 * Returns to the home screen with the HOME_TO_TALK navigation target when the talk home menu
 * button is tapped.
 */
package com.kt.app.detail.talk;

import android.view.View;

import com.kt.o100c.constants.NavigationTarget;
import com.kt.o100c.util.AppUtils;

/**
 * 'O100 톡' 메뉴 버튼 클릭 처리:
 */
class TalkHomeClickListener implements View.OnClickListener {
    final TalkStackActivity activity;

    TalkHomeClickListener(TalkStackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.goHomeWithTarget(activity, NavigationTarget.HOME_TO_TALK);
    }
}
