/*
 * Watches the CoverFragment pager. During a drag it works out which page is coming into view and
 * starts that holder's parallax once per gesture. When a selection lands on or past the last
 * loaded page, it asks for more covers. It also copies the scroll state into owner.page, unlocks
 * pagerHost and shows the expand menu while pages move, and shows the second coach mark after each
 * selection when showCoachList is set.
 */
package com.kt.o100c.main.cover;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

class PrefetchPageListener implements ViewPager.OnPageChangeListener {
    final CoverFragment owner;
    /**
     * -1 means no drag is under way; set when a drag starts and reset at idle.
     */
    private int dragStartPage;
    /**
     * Pages already prefetched in the current gesture; cleared at idle so the next gesture can
     * prefetch them again.
     */
    private Set<Integer> prefetchedPages;

    PrefetchPageListener(CoverFragment owner) {
        this.owner = owner;
        this.dragStartPage = -1;
        this.prefetchedPages = new HashSet<>();
    }

    private void prefetchPage(int newPosition) {
        CoverPageHolder holder = (CoverPageHolder) owner.adapter.getActiveItem(newPosition);
        if (holder != null) {
            holder.startParallax();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // owner.page receives the scroll state constant, not a page index.
        owner.page = state;
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                dragStartPage = owner.pager.getCurrentItem();   // save idx
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                dragStartPage = -1;
                prefetchedPages.clear();
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                // pass
                break;
        }
    }

    @Override
    public void onPageScrolled(int currentPagePosition, float positionOffset, int positionOffsetPixels) {
        // A zero pixel offset means the pager rests exactly on a page, so there is nothing coming
        // into view.
        if (positionOffsetPixels > 0) {
            if (dragStartPage != -1) {
                int nextPage = -1;
                // The callback reports the left page of the visible pair: dragging forward from 2
                // reports 2 and brings in 3 (if it exists), while dragging back from 2 reports 1,
                // the page that comes in.
                if (dragStartPage <= currentPagePosition) {
                    if (currentPagePosition + 1 < owner.adapter.getCount()) {
                        nextPage = currentPagePosition + 1;
                    }
                } else {
                    nextPage = currentPagePosition;
                }
                // The set makes parallax start at most once per page per gesture.
                if (nextPage >= 0 && !prefetchedPages.contains(nextPage)) {
                    prefetchedPages.add(nextPage);
                    prefetchPage(nextPage);
                }
            }
            if (owner.pagerHost != null && owner.pagerHost.isEnabled()) {
                owner.pagerHost.unlockPage();
            }

            if (owner.signageTagView.getVisibility() == View.VISIBLE) {
                owner.showExpandMenu();
            }
        }
    }

    @Override
    public void onPageSelected(final int position) {
        // With 10 pages loaded, selecting position 9 gives 10 <= 10 and loads more; position 8
        // does not.
        if (!TextUtils.isEmpty(owner.contKey) && !owner.loading) {
            if (owner.adapter.getCount() <= position + 1) {
                // Marking loading before the call stops later selections from repeating the
                // request.
                owner.loading = true;
                owner.progressBar.setVisibility(View.VISIBLE);
                owner.loadCovers(false);
            }
        }

        if (owner.showCoachList) {
            owner.showCoachTwo();
        }
    }
}
