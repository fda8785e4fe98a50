/*
 * Feeds the talk pager from a TalkListLoader, with one page per talk plus a trailing empty page.
 * getItem picks TalkImageFragment for talks with an image and TalkDetailFragment otherwise, and
 * records each fragment by position. getFragment reads that record to find live pages, and
 * destroyItem drops the entry.
 */
package com.kt.app.detail.talk;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.kt.o100c.detail.talk.list.TalkListLoader;
import com.kt.o100c.net.bean.TalkBean;

class TalkPagerAdapter extends FragmentStatePagerAdapter {

    private TalkListLoader dataSource;
    /**
     * Holds only pages created and not yet destroyed, so getFragment returns null for any other
     * position.
     */
    private SparseArray<Fragment> fragments = new SparseArray<Fragment>();

    public TalkPagerAdapter(FragmentManager fm, TalkListLoader dataSource) {
        super(fm);
        this.dataSource = dataSource;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are always recreated when the data changes
        return -2;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Positions at or past the data size get the empty page: with 3 talks, positions 0 to 2
        // are talks and 3 is empty.
        if (position < dataSource.size()) {
            TalkBean talk = dataSource.getItemAt(position);
            if (talk.hasImage())
                fragment = TalkImageFragment.newInstance2(talk);
            else
                fragment = TalkDetailFragment.newInstance(talk);
        } else {
            fragment = EmptyTalkFragment.newInstance();
        }
        // Replaces any earlier fragment recorded at the same position.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragments.remove(position);
    }

    @Override
    public int getCount() {
        // one extra page for the trailing empty item
        return dataSource.size() + 1;
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    public boolean hasDataSource() {
        return dataSource != null;
    }

    public TalkListLoader getDataSource() {
        return dataSource;
    }

    /**
     * Afterwards getDataSource returns null and every recorded fragment is forgotten;
     * hasDataSource tells callers which state the adapter is in.
     */
    public void clearDataSource() {
        this.dataSource = null;
        this.fragments.clear();
    }


}
