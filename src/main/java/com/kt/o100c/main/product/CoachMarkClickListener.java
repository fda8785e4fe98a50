/*
 * Click handler for the button on the main product coach mark; it shows the signage tag view and,
 * while the sort coach mark is still due, opens it.
 */
package com.kt.o100c.main.product;

import android.view.View;

class CoachMarkClickListener implements View.OnClickListener {

    final ProductMainFragment fragment;

    CoachMarkClickListener(ProductMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tagController.setSignageShown(true);
        if (fragment.showSortCoachMarks) {
            fragment.showSortCoachMarks();
        }
    }

}
