/*
 * Handles the talk tab's sort spinner. After its first callback is swallowed, a selection opens
 * the matching tab URL through tabController, reloads, and records the previous and new indices.
 * Position 2 needs a logged-in user and a location; if either is missing, a prompt task restores
 * the spinner instead.
 */
package com.kt.o100c.main.talk;

import android.view.View;
import android.widget.AdapterView;

import com.kt.app.common.APPlication;
import com.kt.app.common.LocationTracker;
import com.kt.o100c.common.view.CategorySelectListener;

class TalkSortSelectListener implements CategorySelectListener {

    final TalkTabFragment fragment;

    TalkSortSelectListener(TalkTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(
            AdapterView<?> parent, View view, int position, long id) {
        // The first callback through either method only sets sortSpinnerReady, so the spinner's
        // initial selection loads nothing.
        if (fragment.sortSpinnerReady) {
            // position 2 needs a logged-in user and a known location
            if ((position == 2)) {

                if (!APPlication.getInstance().getAppInitializer().isLoggedIn()) {
                    // Posted to the view, so the revert runs after this callback returns;
                    // selectedIndex is not updated on these paths.
                    view.post(new LoginPromptTask(this));
                    return;
                }

                if (LocationTracker.getValidPoint() == null) {
                    view.post(new LocationPromptTask(this));
                    return;
                }
            }

            fragment.showAllTalks = !fragment.isFavoriteTab();
            fragment.loadingView.setVisibility(View.VISIBLE);
            if (fragment.visibilityListener != null) {
                fragment.visibilityListener.onVisibilityChanged(false);
            }
            // openTab comes before reload so that the reload uses the new URL; in
            // TalkListFragment, openTab sets the hashTag that its load reads.
            fragment.tabController.openTab(fragment.tabUrls[position]);
            fragment.tabController.reload();
            fragment.contentLoader.setSignageShown(false);

            // Updated last, so an early return leaves selectedIndex on the last accepted position;
            // for example, choosing 2 from 0 while logged out keeps it at 0.
            fragment.previousIndex = fragment.selectedIndex;
            fragment.selectedIndex = position;

        } else {
            fragment.sortSpinnerReady = true;
        }
    }

    @Override
    public void onItemClick(
            AdapterView<?> parent, View view, int position, long id) {

        if (fragment.sortSpinnerReady) {
            // On the favorite tab, a click only folds the signage tags. Elsewhere it acts like a
            // fresh selection.
            if (fragment.isFavoriteTab()) {
                fragment.contentLoader.setSignageShown(false);
            } else {
                onItemSelected(parent, view, position, id);
            }
        } else {
            fragment.sortSpinnerReady = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
