/*
 * Serves one ImageViewerFragment per image URL to the image viewer's pager, creating a fresh
 * fragment each time the pager asks for a position.
 */
package com.kt.app.detail.talk;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collection;

class ViewerPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    final TalkImageViewerActivity activity;
    private ArrayList<String> imageUrls = new ArrayList<>();

    public ViewerPagerAdapter(TalkImageViewerActivity parent, FragmentManager fm, Collection<String> imageUrls) {
        super(fm);
        this.activity = parent;
        // Copies the URLs into its own list, so later changes to the caller's collection do not
        // alter the pages or the count.
        this.imageUrls.addAll(imageUrls);
    }

    // fragment for a page
    @Override
    public Fragment getItem(int position) {
        return ImageViewerFragment.newInstance(imageUrls.get(position));
    }

    // page count
    @Override
    public int getCount() {
        return imageUrls.size();
    }
}
