package com.kt.o100c.main.cover;

import com.kt.o100c.a.CoachMarkFragment;
import com.kt.o100c.a.OnDismissListener;
import com.kt.app.common.APPlication;

/**
 * Runs when the first cover coach mark is dismissed. It clears the fragment's showCoachMain so
 * onPageSelected stops showing it, and stores that false through setFirstTimeCover, the
 * counterpart of the isFirstTimeCover read in onCreateView.
 */
class CoachOneDoneListener implements OnDismissListener {

    final CoverFragment fragment;

    CoachOneDoneListener(CoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(CoachMarkFragment coachFragment) {
        fragment.showCoachMain = false;

        APPlication.getInstance().getAppInitializer().setFirstTimeCover(fragment.showCoachMain);
    }
}
