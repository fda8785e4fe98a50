/*
 * Click handler for the scroll tag view's drop-down arrow; it shows the signage tag view and, if
 * the sort coach mark is still due, opens it.
 */
package com.kt.o100c.main.product;

import android.view.View;

class DropdownArrowClickListener implements View.OnClickListener {

    final ProductMainFragment fragment;

    DropdownArrowClickListener(ProductMainFragment fragment) {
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
