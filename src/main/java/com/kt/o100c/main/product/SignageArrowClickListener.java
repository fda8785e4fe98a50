/*
 * Click handler for the signage view's up arrow; it hides the signage tag view again.
 */
package com.kt.o100c.main.product;

import android.view.View;

class SignageArrowClickListener implements View.OnClickListener {

    final ProductMainFragment fragment;

    SignageArrowClickListener(ProductMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tagController.setSignageShown(false);
    }
}
