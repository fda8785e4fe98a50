/*
 * Handles the sort spinner on the signage tag view. A selection opens the sort panel, which hosts
 * StoreListFragment2, on the tab for the chosen sort code and reloads it for the current area. The
 * fragment's initialSelectionDone flag makes the first event after onCreateView or after
 * refreshStatus be ignored; that event only sets the flag.
 */
package com.kt.o100c.main.store;

import android.view.View;
import android.widget.AdapterView;

import com.kt.app.common.LocationTracker;
import com.kt.o100c.common.view.CategorySelectListener;

class SortSelectHandler implements CategorySelectListener {

    final StoreListFragment fragment;

    SortSelectHandler(StoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // A click while the sort panel is open only hides the signage; when the panel is closed,
        // the click is treated as a selection.
        if (fragment.initialSelectionDone) {
            if(fragment.isSortPanelVisible()) {
                fragment.tagController.setSignageShown(false);
            }else {
                onItemSelected(adapterView, view, position, id);
            }
        } else {
            fragment.initialSelectionDone = true;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.initialSelectionDone) {
            // Position 2 with location off does not open the panel; the rollback and toast are
            // posted to run after the current event.
            if (position == 2 && !LocationTracker.isLocationEnabled(fragment.getContext())) {
                view.post(new LocationToastRunnable(this));

            } else {
                // Records whether the panel was closed before this pick; onResult uses it to close
                // the panel again or to go back to previousSortIndex.
                fragment.sortPanelWasHidden = fragment.sortPanel.getVisibility() != View.VISIBLE;
                fragment.sortPanel.setVisibility(View.VISIBLE);
                if (fragment.visibilityListener != null) {
                    fragment.visibilityListener.onVisibilityChanged(false);
                }
                fragment.sortFragment.openTab(fragment.sortTypeCodes[position]);
                fragment.sortFragment.setAreaNo(fragment.areaNo);
                fragment.sortFragment.reload();
                fragment.tagController.setSignageShown(false);
                // previousSortIndex keeps the index from before this pick: moving from 1 to 3
                // leaves previous at 1 and selected at 3.
                fragment.previousSortIndex = fragment.selectedSortIndex;
                fragment.selectedSortIndex = position;
            }
        } else {
            fragment.initialSelectionDone = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
