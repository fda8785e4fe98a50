/*
 * A Runnable that asks one pager page to refresh itself. It looks up the fragment at index in the
 * activity's pager adapter.
 */
package com.kt.app.main;

import android.support.v4.app.Fragment;

import com.kt.o100c.main.common.PageCallbacks;

class FragmentRefreshTask implements Runnable {
    
    final MainPagerActivity activity;
    
    final int index;
    
    FragmentRefreshTask(MainPagerActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
    
    @Override
    public void run() {
        // Because the adapter's getItem reads an ArrayList, an index outside 0..getCount()-1
        // throws here.
        final Fragment fragment = activity.pagerAdapter.getItem(index);
        // Fragments that do not implement PageCallbacks are skipped silently.
        if (fragment instanceof PageCallbacks) {
            ((PageCallbacks) fragment).onPageRefresh();
        }
    }
}
