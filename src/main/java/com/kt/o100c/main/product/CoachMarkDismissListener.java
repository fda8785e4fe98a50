/*
 * Runs when the sort coach mark closes: it clears the fragment's sort coach mark flag and stores
 * false in the app initializer, so the next onCreateView reads false and skips it.
 */
package com.kt.o100c.main.product;

import com.kt.o100c.a.CoachMarkFragment;
import com.kt.o100c.a.OnDismissListener;
import com.kt.app.common.APPlication;

class CoachMarkDismissListener implements OnDismissListener {
    final ProductMainFragment fragment;

    CoachMarkDismissListener(ProductMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(CoachMarkFragment fragment) {
        this.fragment.showSortCoachMarks = false;
        APPlication.getInstance().getAppInitializer().setFirstTimeProdTag(this.fragment.showSortCoachMarks);
    }
}
