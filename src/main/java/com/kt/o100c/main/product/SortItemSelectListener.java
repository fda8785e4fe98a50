/*
 * Reacts to sort item picks in the signage view: after the first callback is skipped, a pick opens
 * the tag container, calls the visibility listener with false, loads the child list with the
 * matching sort code and hides the signage view.
 */
package com.kt.o100c.main.product;

import android.view.View;
import android.widget.AdapterView;

import com.kt.o100c.common.view.CategorySelectListener;

class SortItemSelectListener implements CategorySelectListener {

    final ProductMainFragment fragment;

    SortItemSelectListener(ProductMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!fragment.sortReady) {
            fragment.sortReady = true;
            return;
        }

        // While the tag panel is open only the signage is hidden, otherwise the item is selected.
        if (fragment.isTagPanelShowing()) {
            fragment.tagController.setSignageShown(false);
        }
        else {
            // onItemSelected checks sortReady again, but it is already true here, so the pick goes
            // through.
            onItemSelected(parent, view, position, id);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (!fragment.sortReady) {
            fragment.sortReady = true;
            return;
        }

        fragment.tagContainer.setVisibility(View.VISIBLE);
        if (fragment.visibilityListener!=null) {
            fragment.visibilityListener.onVisibilityChanged(false);
        }

        // For position 2 the list opens sortTypeCodes[2]; openTab must come before reload, whose
        // loader reads the stored code.
        fragment.listFragment.openTab(fragment.sortTypeCodes[position]);
        fragment.listFragment.reload();
        fragment.tagController.setSignageShown(false);
    }

}
