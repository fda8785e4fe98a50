/*
 * Clears the store page's first-visit coach mark flag when the coach dialog is dismissed. It saves
 * false through the app initializer so the mark is not shown again.
 */
package com.kt.o100c.main.store;

import com.kt.o100c.a.CoachMarkFragment;
import com.kt.o100c.a.OnDismissListener;
import com.kt.app.common.APPlication;

class CoachCloseCallback implements OnDismissListener {

    final StoreListFragment fragment;

    CoachCloseCallback(StoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(CoachMarkFragment coachMarkFragment) {
        fragment.showCoachMark = false;
        APPlication.getInstance().getAppInitializer().setFirstTimeStore(fragment.showCoachMark);
    }
}
