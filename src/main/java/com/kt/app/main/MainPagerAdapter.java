/*
 * Holds the main pager's pages as fragment and title pairs in insertion order. Both getItem and
 * getPageTitle read the same list, so a page's position is the order in which addFragment was
 * called.
 */
package com.kt.app.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter that manage fragments for main frame.
 *
 */
class MainPagerAdapter extends FragmentPagerAdapter {
    
    /**
     * The list index is the page position. For example, the third addFragment call becomes page 2,
     * which PageChangeListener treats as the page before the alarm page.
     */
    private final List<Pair<Fragment, String>> pages = new ArrayList<Pair<Fragment, String>>();
    
    final MainPagerActivity activity;
    
    /**
     * MainPagerAdapter Constructor.
     * 
     * @param fragmentManager FragmentManager
     */
    public MainPagerAdapter(final MainPagerActivity activity,
            final FragmentManager fragmentManager) {
        super(fragmentManager);
        
        this.activity = activity;
    }
    
    @Override
    public Fragment getItem(final int position) {
        // The stored instance is returned rather than a new one, so FragmentRefreshTask and
        // PageChangeListener reach the same fragment objects through this method.
        return pages.get(position).first;
    }
    
    /**
     * Add a fragment.
     * 
     * @param fragment Fragment
     * @param title Title of the fragment
     */
    public void addFragment(final Fragment fragment, final String title) {
        // Duplicates are not checked; adding the same fragment twice gives it two positions.
        pages.add(new Pair<Fragment, String>(fragment, title));
    }
    
    @Override
    public int getCount() {
        return pages.size();
    }
    
    @Override
    public CharSequence getPageTitle(final int position) {
        return pages.get(position).second;
    }
}
