/*
 * Updates the horizontal talk viewer each time a page is selected: menu heart and share
 * visibility, the heart's checked state, the footer's loading or no-more state, and prefetching.
 * The last page is treated as the trailing non-talk page. An EmptyTalkFragment there is made
 * visible only when the data source has no more to load. Example with a count of 10: the last page
 * is 9, footer decisions start at 8, and loading more starts at position 5.
 */
package com.kt.app.detail.talk;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.kt.o100c.menu.MenuViews;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.log.AppLog;

class TalkHorizontalPageChangeListener implements ViewPager.OnPageChangeListener {

    final TalkHorizontalListActivity activity;

    TalkHorizontalPageChangeListener(TalkHorizontalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // 현재 페이지가 몇 번째 항목인지 파악한다.
        int count = activity.adapter.getCount();
        // May be null, for instance on the trailing page, so the heart's checked state is updated
        // only for a real talk.
        TalkBean talk = activity.adapter.getDataSource().getItemAt(position);
        int lastIndex = count - 2;
        int lastItemIndex = count - 1;

        if (position == lastItemIndex) {
            Fragment f = activity.adapter.getFragment(position);
            if (f instanceof EmptyTalkFragment) {
                ((EmptyTalkFragment) f).setVisible(!activity.adapter.getDataSource().hasMore());
            }
        }

        // Heart and share are hidden on the last page and on any position past it.
        if (position >= lastItemIndex) {
            MenuViews.setVisible(activity.gnbMenuView, "heart", false);
            MenuViews.setVisible(activity.gnbMenuView, "share", false);
        } else {
            MenuViews.setVisible(activity.gnbMenuView, "heart", true);
            MenuViews.setVisible(activity.gnbMenuView, "share", true);
        }
        if (talk != null) {
            MenuViews.setChecked(activity.gnbMenuView, "heart", talk.isLike());
        }

        // Before the second-to-last page both footers are hidden. From there on, the loading
        // footer shows while the data source has more, and the no-more footer shows otherwise.
        if (position < lastIndex) {
            activity.setNextLoadingVisible(false);
            activity.setNoMoreVisible(false);
        } else if (activity.adapter.getDataSource().hasMore()) {
            activity.setNextLoadingVisible(true);
            activity.setNoMoreVisible(false);
        } else {
            activity.setNextLoadingVisible(false);
            activity.setNoMoreVisible(true);
        }

        // 끝에서 3개 이내의 위치이면 조금 더 불러온다.
        if (position >= lastIndex - 3) {
            activity.adapter.getDataSource().loadMoreIfNeeded();
        }
        AppLog.logInfo(TalkHorizontalListActivity.TAG, "onPageSelected. position: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
