/*
 * Dismiss listener for the coach mark fragment. It sets the app-wide first-time talk detail flag
 * to false, so after the first dismissal the flag stays false.
 */
package com.kt.app.detail.talk;

import com.kt.o100c.a.CoachMarkFragment;
import com.kt.o100c.a.OnDismissListener;
import com.kt.app.common.APPlication;

/**
 * 코치 마크 종료처리
 */
class LoginStateListener implements OnDismissListener {

    final TalkDetailActivity activity;

    LoginStateListener(TalkDetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public void onDismiss(CoachMarkFragment source) {
        APPlication.getInstance().getAppInitializer().setFirstTimeTalkDetail(false);
    }
}
