/*
 * Page hooks that pager pages implement; BaseFragment supplies empty defaults and a canSwipe that
 * returns false.
 */
package com.kt.o100c.main.common;

public interface PageCallbacks {
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    public void onPageSelected();

    public boolean canSwipe();

    public void onPageHidden();

    public void onPageShown();

    public void onPageReloaded();

    public void onPageRefresh();
}
