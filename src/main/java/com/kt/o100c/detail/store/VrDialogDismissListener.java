package com.kt.o100c.detail.store;

import com.kt.app.common.APPlication;
import com.kt.o100c.a.CoachMarkFragment;
import com.kt.o100c.a.OnDismissListener;

/**
 * When the coach mark is dismissed, clears firstLaunch both here and in the app initializer.
 */
class VrDialogDismissListener implements OnDismissListener {

    final StoreDetailFragment owner;

    VrDialogDismissListener(StoreDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(CoachMarkFragment f) {
        owner.firstLaunch = false;
        APPlication.getInstance().getAppInitializer().setFirstTimeStoreDetail(owner.firstLaunch);
    }

}
