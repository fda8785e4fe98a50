/*
 * Reacts to picks in a CoverFragment's category view. While tagViewOpen is false a pick only sets
 * the flag to true, so that selection is absorbed. Once the flag is set, position 2 with no user
 * id posts RestoreCategoryRunnable to undo the pick. Any other position shows the cover list,
 * hides the tag view and the fold menu, and reloads the list with the matching sort code. The
 * flag, scrollState and lastScrollState are shared with the fragment and with
 * RestoreCategoryRunnable.
 */
package com.kt.o100c.main.cover;

import android.view.View;
import android.widget.AdapterView;

import com.kt.app.common.APPlication;
import com.kt.o100c.common.view.CategorySelectListener;

class CategorySelectHandler implements CategorySelectListener {
    final CoverFragment owner;

    CategorySelectHandler(CoverFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click is treated as a selection only when the flag is already set and the cover list
        // is not showing yet.
        if (owner.tagViewOpen) {
            if (!owner.isCoverListVisible()) {
                onItemSelected(parent, view, position, id);
            }
        } else {
            owner.tagViewOpen = true;
        }
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, long id) {
        if (owner.tagViewOpen) {
            // Posting defers the restore until the current selection pass has finished.
            if (position == 2 && APPlication.getInstance().getAppInitializer().getUserId() == null) {
                // restore the previous selection after the current one is applied
                view.post(new RestoreCategoryRunnable(this));
            } else {
                // scrollState takes the previously chosen position so a later restore can return
                // to it; picking 3 after 1 leaves scrollState 1 and lastScrollState 3.
                owner.scrollState = owner.lastScrollState;
                owner.lastScrollState = position;

                // update cover list layout
                owner.coverListContainer.setVisibility(View.VISIBLE);
                if (owner.visibilityListener != null) {
                    owner.visibilityListener.onVisibilityChanged(false);
                }
                owner.updateSearchButton();

                // hide tag view
                if (owner.signageTagView.getVisibility() == View.VISIBLE) {
                    owner.tagController.setSignageShown(false);
                }
                if (owner.menuFold.getVisibility() == View.VISIBLE) {
                    owner.menuFold.clearAnimation();
                    owner.menuFold.startAnimation(owner.menuFoldHideAnim);
                }
                // position indexes sortTypeCodes directly, so the array needs an entry for every
                // selectable position; openTab only stores the key, and reload then starts the
                // request.
                owner.coverListFragment.openTab(owner.sortTypeCodes[position]);
                owner.coverListFragment.reload();
            }
        } else {
            owner.tagViewOpen = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // pass
    }
}
