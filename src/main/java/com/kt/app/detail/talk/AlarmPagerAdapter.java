/*
 * Supplies the two tabs of the talk alarm screen to a ViewPager: position 1 is the user's own
 * talks, and every other position is the notification list. The notification list's flag comes
 * from the owning activity's showMyTalk field. Fragments are recorded in a SparseArray when they
 * are created and dropped when they are destroyed, so getFragment can reach a live page.
 */
package com.kt.app.detail.talk;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.kt.o100c.R;

class AlarmPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    final TalkAlarmActivity activity;

    /**
     * Holds only the pages that getItem has created and destroyItem has not yet removed.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public AlarmPagerAdapter(TalkAlarmActivity parent, FragmentManager fm) {
        super(fm);
        this.activity = parent;
    }

    // fragment for a page, cached until the page is destroyed
    @Override
    public Fragment getItem(int i) {
        Fragment fragment;
        switch (i) {
        case 1:
            fragment = MyTalkFragment.newInstance();
            break;
        default:
            fragment = TalkAlarmListFragment.newInstance(!activity.showMyTalk);
            break;
        }
        fragments.put(i, fragment);
        return fragment;
    }

    // page destroyed
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Removing the entry here makes getFragment return null for a page whose fragment has been
        // torn down.
        fragments.remove(position);
    }

    // page count
    @Override
    public int getCount() {
        return 2;
    }

    /**
     * Returns null when the page is not currently created, for example before the pager first asks
     * for it or after destroyItem has run.
     */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    // page title
    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
        case 1:
            title = activity.getString(R.string.title_my_talks);
            break;
        default:
            title = activity.getString(R.string.title_notification);
            break;
        }
        return title;
    }
}
