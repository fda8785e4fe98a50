/*
 * Keeps the main screen's menus in step with the ViewPager. A drag start records the page and
 * activity.isEnabled() in lastPosition and loggedIn. While scrolling, the main menu fades in when
 * moving off page 0, and the gnb cart and alarm icons cross-fade between pages 2 and 3. When
 * scrolling settles, updateMenuVisibility sets the final visibility and tells each PageCallbacks
 * fragment whether it is shown. Page selection ends the StatService page for the previous
 * position, held in activity.coverStartCount, and posts a PageStartTask for the new one.
 */
package com.kt.app.main;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.kt.o100c.constants.UrlHelper;
import com.kt.o100c.main.common.PageCallbacks;
import com.kt.o100c.util.handler.Task;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.o100c.util.log.AppLog;

/**
 * OnPageChangeListener for ViewPager in MainPagerActivity.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    
    final MainPagerActivity activity;
    
    /** Indicates that initial ViewPager event notified or not. */
    private boolean initialized;
    
    /** Last selected position of ViewPager. */
    private int lastPosition;
    
    /**
     * Holds activity.isEnabled() as captured at drag start. Together with lastPosition, it decides
     * whether page 0 hides the main menu at once or through activity.hideMenu().
     */
    private boolean loggedIn;
    
    PageChangeListener(final MainPagerActivity activity) {
        this.activity = activity;
        this.initialized = false;
    }
    
    /**
     * Refresh the visibility of menu by the current position of page.
     */
    private void updateMenuVisibility() {
        final int currentItem = activity.viewPager.getCurrentItem();
        
        AppLog.logInfo("vg_mainMenu", "refresh. position : " + currentItem);
        
        // Page 0 hides the main menu, page 3 swaps the cart for the alarm icon, and every other
        // page shows the main menu and the cart.
        switch (currentItem) {
        case 0:
            // Example: a drag from page 1 back to 0 leaves lastPosition at 1, so the menu is set
            // GONE directly. Only a drag that began on page 0 with loggedIn true uses hideMenu().
            if (!loggedIn || lastPosition != 0) {
                activity.mainMenuView.setVisibility(View.GONE);
                // Alpha is reset to 1 so that a partial fade left by onPageScrolled does not carry
                // into the next time the menu is shown.
                activity.mainMenuView.setAlpha(1f);
            }
            else {
                activity.hideMenu();
            }
            
            activity.gnbMenuView.getCartView().setVisibility(View.VISIBLE);
            activity.gnbMenuView.getAlarmView().setVisibility(View.GONE);
            break;
            
        case 3:
            activity.mainMenuView.setVisibility(View.VISIBLE);
            activity.mainMenuView.setAlpha(1f);
            activity.gnbMenuView.getCartView().setVisibility(View.GONE);
            activity.gnbMenuView.getAlarmView().setVisibility(View.VISIBLE);
            break;
            
        default:
            activity.mainMenuView.setVisibility(View.VISIBLE);
            activity.mainMenuView.setAlpha(1f);
            activity.gnbMenuView.getCartView().setVisibility(View.VISIBLE);
            activity.gnbMenuView.getAlarmView().setVisibility(View.GONE);
            break;
        }
        
        // Both icon alphas are reset to 1 because the page 2 to 3 cross-fade can leave either one
        // partly transparent.
        activity.gnbMenuView.getCartView().setAlpha(1f);
        activity.gnbMenuView.getAlarmView().setAlpha(1f);
        
        // Each PageCallbacks fragment receives exactly one of onPageShown or onPageHidden; other
        // fragments are skipped.
        for (int i = 0; i < activity.pagerAdapter.getCount(); i++) {
            final Fragment fragment = activity.pagerAdapter.getItem(i);
            if (fragment instanceof PageCallbacks) {
                final PageCallbacks callbacks = (PageCallbacks) fragment;
                if (currentItem == i) {
                    callbacks.onPageShown();
                }
                else {
                    callbacks.onPageHidden();
                }
            }
        }
        
        activity.onVisibilityChanged(true);
    }
    
    @Override
    public void onPageScrollStateChanged(final int state) {
        switch (state) {
        case ViewPager.SCROLL_STATE_DRAGGING:
            // The snapshot is taken at drag start, so comparisons during the scroll use the page
            // where the drag began.
            loggedIn = activity.isEnabled();
            lastPosition = activity.viewPager.getCurrentItem();
            break;
            
        case ViewPager.SCROLL_STATE_IDLE:
            updateMenuVisibility();
            // lastPosition is updated only after updateMenuVisibility, so that call still sees the
            // drag's starting page.
            lastPosition = activity.viewPager.getCurrentItem();
            break;
            
        default:
            break;
        }
    }

    @Override
    public void onPageScrolled(final int position,
            final float positionOffset, final int positionOffsetPixels) {
        // The first callback only sets the starting visibility from the initial position and
        // returns, without notifying any fragment.
        if (!initialized) {
            initialized = true;
            
            activity.mainMenuView.setVisibility(position == 0 ?
                    View.GONE : View.VISIBLE);
            activity.gnbMenuView.getCartView().setVisibility(position == 3 ?
                    View.GONE : View.VISIBLE);
            activity.gnbMenuView.getAlarmView().setVisibility(position == 3 ?
                    View.VISIBLE : View.GONE);
            return;
        }
        else if (positionOffsetPixels < 0) {
            // Negative pixel offsets are ignored and are not forwarded to fragments.
            return;
        }
        
        // notify page scrolled event
        final int count = activity.pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            final Fragment fragment = activity.pagerAdapter.getItem(i);
            if (fragment instanceof PageCallbacks) {
                ((PageCallbacks) fragment).onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }
        
        switch (position) {
        case 0:
            // Moving from page 0 toward page 1, the menu's alpha tracks the offset; for example,
            // an offset of 0.3 gives alpha 0.3. The fade is skipped when the drag started on page
            // 0 while loggedIn was true.
            if (!loggedIn || lastPosition != 0) {
                activity.mainMenuView.setVisibility(View.VISIBLE);
                activity.mainMenuView.setAlpha(positionOffset);
            }
            break;
            
        // The icons cross-fade in halves. An offset of 0.25 gives the cart max(1-0.5,0)=0.5 and
        // the alarm max(0.5-1,0)=0. An offset of 0.75 gives the cart 0 and the alarm 0.5.
        case 2:
            activity.gnbMenuView.getCartView().setVisibility(View.VISIBLE);
            activity.gnbMenuView.getCartView().setAlpha(
                    Math.max(1f - (positionOffset * 2f), 0f));
            activity.gnbMenuView.getAlarmView().setVisibility(View.VISIBLE);
            activity.gnbMenuView.getAlarmView().setAlpha(
                    Math.max((positionOffset * 2f) - 1f, 0f));
            break;
        }
    }

    @Override
    public void onPageSelected(final int position) {
        AppLog.logInfo("vg_mainMenu", String.format("onPageSelected. position : %d, prev position : %d",
                position, activity.coverStartCount));
        // The previous page's tracking ends here, before the new page's start is handed to the
        // poster.
        StatService.onPageEnd(activity, UrlHelper.getPageCode(activity.coverStartCount));
        
        final TaskPoster poster = new TaskPoster(activity);
        Task task = new PageStartTask(this, position);
        poster.post(task);
        
        // coverStartCount is updated last, so the next selection ends tracking for this position.
        activity.coverStartCount = position;
    }
}
