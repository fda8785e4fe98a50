/*
 * Listens to page changes in TalkAlarmActivity's pager. Whenever page 0 is selected, it refreshes
 * the fragment there if that fragment is a TalkAlarmListFragment; scroll events are ignored.
 */
package com.kt.app.detail.talk;

import android.support.v4.app.Fragment;

class AlarmPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    final TalkAlarmActivity activity;

    AlarmPageChangeListener(TalkAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            Fragment f = activity.pagerAdapter.getFragment(position);
            // getFragment may return null or another fragment type, and instanceof rejects both,
            // so no refresh happens.
            if (f instanceof TalkAlarmListFragment)
                ((TalkAlarmListFragment) f).refresh();
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

}
