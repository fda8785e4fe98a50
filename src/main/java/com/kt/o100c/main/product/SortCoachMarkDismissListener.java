/*
 * Runs when the main coach mark closes: it clears the fragment's main coach mark flag and stores
 * false in the app initializer, so later page reloads skip it.
 */
package com.kt.o100c.main.product;

import com.kt.o100c.a.CoachMarkFragment;
import com.kt.o100c.a.OnDismissListener;
import com.kt.app.common.APPlication;

class SortCoachMarkDismissListener implements OnDismissListener {
    final ProductMainFragment fragment;

    SortCoachMarkDismissListener(ProductMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(CoachMarkFragment fragment) {
        this.fragment.showMainCoachMarks = false;
        APPlication.getInstance().getAppInitializer().setFirstTimeProd(this.fragment.showMainCoachMarks);
    }
}
