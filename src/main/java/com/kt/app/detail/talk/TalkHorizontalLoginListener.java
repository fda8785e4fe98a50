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
     * Any coach mark dismissal marks the stack coach mark as seen. The fragment argument is not
     * used.
     */
    @Override
    public void onDismiss(CoachMarkFragment coachMark) {
        APPlication.getInstance().getAppInitializer().setFirstTimeTalkStack(false);
    }
}
