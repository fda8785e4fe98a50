package com.kt.app.detail.talk;

import com.kt.app.common.APPlication;
import com.kt.o100c.a.CoachMarkFragment;
import com.kt.o100c.a.OnDismissListener;

class TalkHorizontalLoginListener implements OnDismissListener {

    final TalkHorizontalListActivity activity;

    TalkHorizontalLoginListener(TalkHorizontalListActivity activity) {
        this.activity = activity;
    }

    /**
     * Any coach mark dismissal sets the app to logged out. The fragment argument is not used.
     */
    @Override
    public void onDismiss(CoachMarkFragment coachMark) {
        APPlication.getInstance().getAppInitializer().setLoggedIn(false);
    }
}
