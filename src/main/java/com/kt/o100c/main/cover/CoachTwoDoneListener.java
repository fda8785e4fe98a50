/*
 * Runs when the second cover coach mark is dismissed. It clears the fragment's showCoachList and
 * stores that false through setFirstTimeCoverScroll, the counterpart of the isFirstTimeCoverScroll
 * read in CoverFragment.onCreateView.
 */
package com.kt.o100c.main.cover;

import com.kt.o100c.a.CoachMarkFragment;
import com.kt.o100c.a.OnDismissListener;
import com.kt.app.common.APPlication;

class CoachTwoDoneListener implements OnDismissListener {

    final CoverFragment fragment;

    CoachTwoDoneListener(CoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(CoachMarkFragment coachFragment) {

        fragment.showCoachList = false;

        APPlication.getInstance().getAppInitializer().setFirstTimeCoverScroll(fragment.showCoachList);
    }
}
